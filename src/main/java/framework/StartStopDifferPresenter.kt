/*
 * Drives one or more rule-providing views from a state stream. Each emission is paired with the
 * previous one, every view's rules are checked against that pair, and the actions of the rules
 * that fire run on the given scheduler. Rules, including ExpressionRule expressions, are evaluated
 * before observeOn. onStart and onStop must alternate.
 */
package framework

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import android.util.Pair
import rx.extensions.pairWithPrevious as withPrevious
import rx.observers.subscribeStrictly

/**
 * Presenter implementation for state-view with ability to provide optional
 * view method executions based on state changes between previous and new.
 */
open class StartStopDifferPresenter<State>(

  private val stateObservable: Observable<State>,
  private val scheduler: Scheduler,
  private val allowCompletion: Boolean = false

) {
  private lateinit var disposable: Disposable

  open fun onStart(vararg views: DifferRulesProvider<State>) {
    if (this::disposable.isInitialized && !disposable.isDisposed) {
      throw IllegalStateException("View lifecycle is broken. Cannot start the presenter again, if it wasn't stopped.")
    }

    // A vararg call with no views throws.
    if (views.isEmpty()) throw IllegalStateException("Starting presenter without views!")

    disposable = stateObservable.withPrevious()
      .map { states ->
        views
          .map { it.differRules }
          .flatten()
          .filter { it.compare(states.previousEmission, states.currentEmission) }
          .map {
            Pair.create(it, states.currentEmission)
            // Each firing rule becomes a triple of the rule, the current state and a flag. The
            // flag holds the expression's current value for an ExpressionRule and is always false
            // for Fields.
            when (it) {
              is DifferRule.Fields<State> -> Triple(it, states.currentEmission, false)
              is DifferRule.ExpressionRule<State> -> Triple(it, states.currentEmission, it.observedExpression(states.currentEmission))
            }
          }
      }
      .observeOn(scheduler)
      .subscribeStrictly(
        allowCompletion = allowCompletion,
        onNext = { differ ->
          differ.forEach {
            // Actions run in the order the views were passed, then in each view's list order. An
            // ExpressionRule action receives the new value, such as true after a change from false
            // to true.
            when (it.first) {
              is DifferRule.Fields<State> -> (it.first as DifferRule.Fields<State>).resultingAction(it.second)
              is DifferRule.ExpressionRule<State> -> (it.first as DifferRule.ExpressionRule<State>).resultingAction(it.second, it.third)
            }
          }
        }
      )
  }

  open fun onStop() {
    disposable.dispose()
  }
}
