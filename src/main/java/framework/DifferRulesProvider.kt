/*
 * Lets a view supply the differ rules that StartStopDifferPresenter checks on each emission.
 */
package framework

interface DifferRulesProvider<S> {
    val differRules: List<DifferRule<S>>
}
