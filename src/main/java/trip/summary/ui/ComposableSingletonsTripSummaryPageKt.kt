/*
 * Holds six composable lambdas, each built once by composableLambdaInstance under a fixed key and
 * kept in a property so callers reuse the same instance. lambda-1 calls TripDetails, and lambda-2
 * passes the trip_summary_text string resource to TextKt.b. lambda-3 and lambda-5 each remember a
 * Boolean MutableState and a feedback callback, then render TripSummaryPage. The summary list is
 * empty while that flag is true and holds three items otherwise. lambda-4 and lambda-6 pass
 * lambda-3 and lambda-5 as content to SurfaceKt.a, and the two private objects read and write the
 * flags.
 */
package trip.summary.ui

import T.h_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import feature.trip.survey.R
import kotlin.collections.p_2
import app.compose.n_2

internal object ComposableSingletonsTripSummaryPageKt {
    /**
     * Unlike the other five lambdas, this one has no skip branch, so it calls TripDetails on every
     * invocation. It ignores its AnimatedVisibilityScope argument.
     */
    public val `lambda-1`: n_2<AnimatedVisibilityScope, Composer, Int, Unit> = composableLambdaInstance(1592871942, false, { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // Trace events are emitted only while a trace is running, and each traceEventStart is
            // paired with the traceEventEnd after the body.
            traceEventStart(1592871942, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-1.<anonymous> (TripSummaryPage.kt:185)");
        }
        TripDetails(composer, 0);
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }) as n_2<AnimatedVisibilityScope, Composer, Int, Unit>

    public val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-952803134, false, { composer: Composer, changed: Int ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-952803134, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-2.<anonymous> (TripSummaryPage.kt:372)");
            }
            // The resolved trip_summary_text value is the first argument, and every other argument
            // is passed as null, zero or false.
            TextKt.b(h_2.a(R.string.trip_summary_text, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }) as Function2<Composer, Int, Unit>

    public val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-13392850, false, { composer: Composer, changed: Int ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-13392850, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-3.<anonymous> (TripSummaryPage.kt:421)");
            }
            // On first composition rememberedValue returns Composer.Empty, so a new false state is
            // created and stored. Later recompositions get back that same state, which lets the
            // flag survive them.
            composer.startReplaceableGroup(704995937);
            var rememberedState = composer.rememberedValue();
            if (rememberedState === Composer.Empty) {
                rememberedState = mutableStateOf(false);
                composer.updateRememberedValue(rememberedState);
            }
            val isLoading = rememberedState as MutableState<Boolean>;
            composer.endReplaceableGroup();
            // Reading the state value during composition means a later write to it schedules this
            // lambda to recompose.
            val loading = TripSummaryPageLambda3.getIsLoading(isLoading);
            val modifier = SizeKt.f(Modifier, 0.0f, 1, null);
            val state = TripSummaryStage.IDLE;
            // Example: the flag starts false, giving Cost, Duration and Distance. One feedback
            // event makes it true and the list empty, and a second event brings back all three
            // items.
            val summary = if (loading) emptyList() else
                    p_2.o(TripSummaryItem.Cost("200000 EUR"), TripSummaryItem.Duration("25 h 30 min"), TripSummaryItem.Distance("100000,22 km"));
            val enabled = true;
            composer.startReplaceableGroup(704996319);
            // The callback is created only when nothing is remembered yet. It captures isLoading,
            // so every recomposition hands TripSummaryPage the same callback instance.
            var onFeedback = composer.rememberedValue();
            if (onFeedback === Composer.Empty) {
                // Each feedback event flips the loading flag of the preview.
                onFeedback = { _: Int?, _: String? ->
                    TripSummaryPageLambda3.setIsLoading(isLoading, !TripSummaryPageLambda3.getIsLoading(isLoading));
                }
                composer.updateRememberedValue(onFeedback);
            }
            composer.endReplaceableGroup();
            // Only modifier, state, summary, enabled and onFeedback carry values; the other
            // parameters are null.
            TripSummaryPage(modifier, null, state, summary, enabled, null, null, null, onFeedback as Function2<Int?, String?, Unit>, composer, 100692358, 226);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }) as Function2<Composer, Int, Unit>

    public val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(1536702954, false, { composer: Composer, changed: Int ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1536702954, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-4.<anonymous> (TripSummaryPage.kt:418)");
            }
            // lambda-3 is passed as the surface content, so its remembered flag and callback live
            // inside this surface's composition.
            SurfaceKt.a(SizeKt.f(Modifier, 0.0f, 1, null), null, 0L, 0L, null, 0.0f, `lambda-3`, composer, 1572870, 62);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }) as Function2<Composer, Int, Unit>

    public val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1723592904, false, { composer: Composer, changed: Int ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1723592904, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-5.<anonymous> (TripSummaryPage.kt:446)");
            }
            // This mirrors lambda-3 but uses its own group keys, so its flag is a separate state
            // and toggling one page leaves the other unchanged.
            composer.startReplaceableGroup(-306120707);
            var rememberedState = composer.rememberedValue();
            if (rememberedState === Composer.Empty) {
                rememberedState = mutableStateOf(false);
                composer.updateRememberedValue(rememberedState);
            }
            val isLoading = rememberedState as MutableState<Boolean>;
            composer.endReplaceableGroup();
            val loading = TripSummaryPageLambda5.getIsLoading(isLoading);
            val modifier = SizeKt.f(Modifier, 0.0f, 1, null);
            val state = TripSummaryStage.IDLE;
            // The same three items are shown when the flag is false, and an empty list when it is
            // true.
            val summary = if (loading) emptyList() else
                    p_2.o(TripSummaryItem.Cost("200000 EUR"), TripSummaryItem.Duration("25 h 30 min"), TripSummaryItem.Distance("100000,22 km"));
            val enabled = true;
            composer.startReplaceableGroup(-306120325);
            // As in lambda-3, the callback is remembered once and flips only this lambda's flag.
            var onFeedback = composer.rememberedValue();
            if (onFeedback === Composer.Empty) {
                // Each feedback event flips the loading flag of the preview.
                onFeedback = { _: Int?, _: String? ->
                    TripSummaryPageLambda5.setIsLoading(isLoading, !TripSummaryPageLambda5.getIsLoading(isLoading));
                }
                composer.updateRememberedValue(onFeedback);
            }
            composer.endReplaceableGroup();
            TripSummaryPage(modifier, null, state, summary, enabled, null, null, null, onFeedback as Function2<Int?, String?, Unit>, composer, 100692358, 226);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }) as Function2<Composer, Int, Unit>

    public val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1945443340, false, { composer: Composer, changed: Int ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1945443340, changed, -1, "trip.summary.ui.ComposableSingletons\$TripSummaryPageKt.lambda-6.<anonymous> (TripSummaryPage.kt:443)");
            }
            // lambda-5 is passed as the surface content in the same way lambda-4 uses lambda-3.
            SurfaceKt.a(SizeKt.f(Modifier, 0.0f, 1, null), null, 0L, 0L, null, 0.0f, `lambda-5`, composer, 1572870, 62);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }) as Function2<Composer, Int, Unit>

    // Accessors for the remembered loading flag of `lambda-3`.
    private object TripSummaryPageLambda3 {
        // This is a plain read of the state value. When called during composition, it subscribes
        // the caller to later changes.
        fun getIsLoading(state: MutableState<Boolean>): Boolean {
            return state.value;
        }

        fun setIsLoading(state: MutableState<Boolean>, value: Boolean) {
            // Writing a different value invalidates every composition that read this state, so the
            // page rebuilds with the other summary list.
            state.value = value;
        }
    }

    // Accessors for the remembered loading flag of `lambda-5`.
    private object TripSummaryPageLambda5 {
        /**
         * This reads only lambda-5's state, never lambda-3's.
         */
        fun getIsLoading(state: MutableState<Boolean>): Boolean {
            return state.value;
        }

        fun setIsLoading(state: MutableState<Boolean>, value: Boolean) {
            // Each call from lambda-5's callback passes the negated current value, so the flag
            // alternates between false and true.
            state.value = value;
        }
    }
}
