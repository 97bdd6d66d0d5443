package map.route.ui

import app.injection2.ComponentHolder
import app.map.target.RouteTarget
import app.map.target.RouteWithTarget
import di.component.DaggerApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Its own class: it reads the root component (README, "Build and test"). */
@RunWith(RobolectricTestRunner::class)
class RoutePresenterTest {

    @Test
    fun `while the map is shown with no target to route to, the displayed route is cleared`() {
        val root = ComponentHolder.root as DaggerApplicationComponent
        val displayed = root.routeStateHolder
        displayed.setRoute(RouteWithTarget(300, 4, RouteTarget.TargetChargingStation))
        val routes = displayed.observe().map { it.value?.distanceMeters ?: 0 }.test()

        // Not in a rental and nothing selected on the map: no target.
        val presenter = RoutePresenter(root.routeTargetProvider)
        presenter.onAttach()
        routes.awaitCount(2)
        presenter.onDetach()

        assertEquals(listOf(300, 0), routes.values())
    }
}
