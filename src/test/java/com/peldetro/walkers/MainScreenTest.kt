/*
 * Drives the app's main screen under Robolectric against the local backend, whose data comes from
 * a JSON seed file. Each test logs in an account, launches the activity and waits for
 * MainFragment, then switches bottom-navigation tabs and checks what each child fragment shows.
 * openMain sets the account's start date and the walk permissions before launch, because both
 * decide whether tracking starts. tab selects a menu item and waits for the matching fragment in
 * the main container to resume before its view is read. reseed swaps one key of the seed and
 * restarts the backend, so it must run before openMain. Shadows of the application record the
 * started activities and services, permission requests, dialogs and toasts that the assertions
 * read back.
 */
package com.peldetro.walkers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.backend.BackendStandIn
import com.peldetro.walkers.backend.Walk
import com.peldetro.walkers.choosewalker.ChooseWalkerFragment
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.main.alerts.AlertsFragment
import com.peldetro.walkers.main.partnership.Partnership
import com.peldetro.walkers.main.partnership.PartnershipFragment
import com.peldetro.walkers.main.partnership.PartnershipPartnerItem
import com.peldetro.walkers.main.partnership.PartnershipPriorityPartnerItem
import com.peldetro.walkers.main.partnership.PartnershipsAdapter
import com.peldetro.walkers.main.stats.ChartBarUnitMapper
import com.peldetro.walkers.main.stats.model.StatPoint
import com.peldetro.walkers.main.stats.model.StatType
import com.peldetro.walkers.main.stats.ui.ChartGroupFragment
import com.peldetro.walkers.main.stats.ui.ChartRenderer
import com.peldetro.walkers.main.stats.ui.StatsFragment
import com.peldetro.walkers.main.tasks.TasksFragment
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import com.peldetro.walkers.walkservice.WalkerService
import com.peldetro.walkers.walkservice.WalkerStorage
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Login of the seeded account that most tests here use; openMain gives it a start date and stores
 * its login.
 */
private const val WALKER = "walker@walkers.test"

/** Main screen (job 11), stats (12), partnerships (16) and alerts (17). */
class MainScreenTest : AppRun() {
    /**
     * Read through a getter on each use, so it always refers to the application Robolectric set up
     * for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val shadowApp get() = shadowOf(context)

    /**
     * Everything is prepared before launch, because the main screen reads it as it starts. With
     * started=false the account gets no start date, so no tracking service is started. With
     * granted=false the location and activity-recognition permissions are left for the app to
     * request. The method returns the MainFragment once waitForScreen finds it.
     */
    private fun openMain(granted: Boolean = true, started: Boolean = true): MainFragment {
        // LocalDate.toString gives the ISO yyyy-MM-dd form of today.
        if (started) backend.account(WALKER)!!.startedOn = LocalDate.now().toString()
        if (granted) shadowApp.grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACTIVITY_RECOGNITION)
        storeLogin(WALKER)
        launch()
        return waitForScreen()
    }

    private val MainFragment.nav get() = requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)

    /** Waits until the tab of [type] shows, after selecting [item] when given. */
    private fun MainFragment.tab(type: Class<out Fragment>, item: Int? = null): View {
        // Setting selectedItemId acts like a tap and swaps the container's fragment. With item
        // null it waits for the tab already shown, as it is right after launch.
        item?.let { nav.selectedItemId = it }
        // A lambda rather than a value, so each poll looks up the container again after pending
        // transactions have run.
        val shown = { childFragmentManager.findFragmentById(R.id.main_fragment_container) }
        // Checks the resumed state as well as the type, because the fragment can be in the
        // container before its view exists, and requireView would then throw.
        waitUntil { type.isInstance(shown()) && shown()!!.isResumed }
        return shown()!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * getChildAt counts laid-out children, so i is a position among the rows on screen, not an
     * adapter position.
     */
    private fun RecyclerView.row(i: Int, id: Int) = getChildAt(i).findViewById<View>(id)

    /** Restarts the backend stand-in with [key] of its seed replaced by [json]. */
    private fun reseed(key: String, json: String) {
        // The old instance is stopped before a new one is created. The backend field is then
        // replaced, so later calls to backend.account or baseUrl reach the new instance.
        backend.stop()
        // The seed path comes from the system property walkers.backend.seed and otherwise falls
        // back to a path relative to the module directory.
        val seed = Json.parseToJsonElement(File(System.getProperty("walkers.backend.seed", "../stubs/backend-seed.json")).readText())
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // Adding the pair to the parsed object's map replaces that key. For example,
        // reseed("alerts", "[]") empties only the alerts and leaves every other section as it was.
        file.writeText(JsonObject(seed.jsonObject + (key to Json.parseToJsonElement(json))).toString())
        backend = BackendStandIn(file.path).start()
    }

    @Test
    fun `the main screen starts tracking, prompts about the battery, switches tabs and badges unread alerts`() {
        val main = openMain()
        // nextStartedActivity pops the oldest started activity, so the battery-optimisation
        // settings prompt must be the first activity started.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowApp.nextStartedActivity.action)
        // The service is started with ACTION_START because openMain both granted the permissions
        // and set a start date.
        assertEquals(WalkerService.ACTION_START, shadowApp.nextStartedService.action)
        main.tab(StatsFragment::class.java)
        // The count is saved while the screen is already shown, so the badge must react to later
        // changes and not only to the value present at start.
        runBlocking { main.walkingRepository.saveNotifications(3) }
        // getBadge gives null until a badge exists, so the comparison with true keeps the wait
        // going until then.
        waitUntil { main.nav.getBadge(R.id.menu_item_alerts)?.run { isVisible && number == 3 } == true }
        main.tab(TasksFragment::class.java, R.id.menu_item_tasks)
        main.tab(PartnershipFragment::class.java, R.id.menu_item_partners)
        main.tab(ChooseWalkerFragment::class.java, R.id.menu_item_walkers)
        main.tab(AlertsFragment::class.java, R.id.menu_item_alerts)
        main.tab(StatsFragment::class.java, R.id.menu_item_stats)
        // Visiting the alerts tab hid the badge, and it stays hidden after moving on to another
        // tab.
        assertFalse(main.nav.getBadge(R.id.menu_item_alerts)!!.isVisible)
    }

    @Test
    fun `tracking waits for a started walk, a stored unread count shows, the battery prompt shows once`() {
        // Stored before launch, so the count of 2 on the badge comes from storage when the screen
        // starts.
        runBlocking { WalkerStorage.putUnreadNotifications(2) }
        val main = openMain(started = false)
        // No start date, so tracking is not started.
        assertNull(shadowApp.nextStartedService)
        waitUntil { main.nav.getBadge(R.id.menu_item_alerts)?.number == 2 }
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowApp.nextStartedActivity.action)
        // The activity is destroyed and a new one is launched in the same test, so whatever
        // records that the prompt was shown has to outlive the activity.
        app.pause().stop().destroy()
        launch()
        waitForScreen<MainFragment>()
        // The second launch starts no battery prompt.
        assertNull(shadowApp.nextStartedActivity)
    }

    @Test
    fun `without the walk permissions the app asks for them, then starts tracking`() {
        openMain(granted = false)
        // The request is made asynchronously, so the test waits until the shadow has recorded it.
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertNull(shadowApp.nextStartedService)
        // Granting in the shadow first makes the app's later permission checks pass. The IntArray
        // of zeros reports PERMISSION_GRANTED for every permission requested.
        shadowApp.grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        waitUntil { shadowApp.peekNextStartedService() != null }
        assertEquals(WalkerService.ACTION_START, shadowApp.nextStartedService.action)
    }

    @Test
    fun `stats show today's walk, its route, the charts per period and the logout prompt`() {
        // A single walk at the current time and one coordinate, so today's totals, the route and
        // the latest chart bars all come from it.
        backend.account(WALKER)!!.walks +=
            Walk(System.currentTimeMillis(), steps = 2500, meters = 1800, seconds = 1200, latitude = 52.52, longitude = 13.405)
        val main = openMain()
        val stats = main.tab(StatsFragment::class.java)
        waitUntil { stats.text(R.id.step_goal_current_steps_tv) == "2.500 steps" }
        val values = listOf(R.id.step_goal_goal_steps_tv, R.id.infographicFirstValue, R.id.infographicSecondValue, R.id.infographicThirdValue)
        // The expected values are 1800 m shown as 1.8km and 1200 s shown as 20min.
        assertEquals(listOf("Goal: 10.000", "1.8km", "100", "20min"), values.map { stats.text(it) })
        var map: GoogleMap? = null
        // The map arrives through a callback, and the route is added after that, so the test waits
        // for the polyline.
        stats.findViewById<MapView>(R.id.stats_map_view).getMapAsync { map = it }
        waitUntil { map?.polylines?.size == 1 }
        // A single walk gives a one-point polyline, and the camera is centred on that point.
        assertEquals(listOf(LatLng(52.52, 13.405)), map!!.polylines[0].points)
        assertEquals(LatLng(52.52, 13.405), map!!.camera!!.target)

        val children = stats.findFragment<StatsFragment>().childFragmentManager
        val group = children.findFragmentById(R.id.stats_chart_container) as ChartGroupFragment
        val tabs = group.requireView().findViewById<TabLayout>(R.id.chart_group_tabs_tl)
        assertEquals(listOf("Day", "Week", "Month", "Year"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The chart pages are found by the tags f0 to f3, one per tab. The list is rebuilt on each
        // call because the pages create their views later.
        val charts = { (0..3).map { group.childFragmentManager.findFragmentByTag("f$it")?.view?.findViewById<BarChart>(R.id.chart_stats_view) } }
        waitUntil { charts().all { it?.data != null } }
        val entries = charts().map { it!!.data!!.dataSets[0].entries }
        // Each period has one bar per slot: 24, 7, 30 and 12 for Day, Week, Month and Year.
        assertEquals(listOf(24, 7, 30, 12), entries.map { it.size })
        // Today's 2500 steps land in the last bar of the Day, Week and Month charts; the Year
        // chart is not part of this check.
        assertEquals(listOf(2500f, 2500f, 2500f), entries.take(3).map { it.last().y })
        assertTrue(charts().all { it!!.renderer is ChartRenderer })

        stats.findViewById<View>(R.id.stats_logout_btn).performClick()
        // The prompt is added to the stats fragment's own child manager under the tag
        // LogoutDialog.
        waitUntil { children.findFragmentByTag("LogoutDialog") is LogoutDialog }
    }

    @Test
    fun `stats that lose their view keep saving state, and their new map gets the zoom and the route`() {
        backend.account(WALKER)!!.walks += Walk(System.currentTimeMillis(), steps = 2500, meters = 1800, latitude = 52.52, longitude = 13.405)
        val main = openMain()
        // tab is called inside the wait so that each poll reads the current view.
        waitUntil { main.tab(StatsFragment::class.java).text(R.id.step_goal_current_steps_tv) == "2.500 steps" }
        val stats = main.childFragmentManager.findFragmentById(R.id.main_fragment_container) as StatsFragment
        // as on the back stack: the view goes, the fragment stays, and the activity saves its state
        main.childFragmentManager.beginTransaction().detach(stats).commitNow()
        app.saveInstanceState(Bundle())
        // commitNowAllowingStateLoss is needed because the state was just saved; a plain commit at
        // this point would throw.
        main.childFragmentManager.beginTransaction().attach(stats).commitNowAllowingStateLoss()
        var map: GoogleMap? = null
        // The view created on attach has a new map, which must again get the route and the camera
        // target.
        stats.requireView().findViewById<MapView>(R.id.stats_map_view).getMapAsync { map = it }
        waitUntil { map?.polylines?.size == 1 }
        assertEquals(LatLng(52.52, 13.405), map!!.camera!!.target)
    }

    @Test
    fun `a recycled partner cell shows the logo again for a partner that has one`() {
        // The partners differ only in the image, and null means the partner has no logo.
        fun partner(image: String?) = Partnership("p", 0, image, false, 0, "regular", "u")
        val adapter = PartnershipsAdapter(listOf(PartnershipPartnerItem(partner(null)), PartnershipPartnerItem(partner("${backend.baseUrl}logo.png")),
            PartnershipPriorityPartnerItem(partner(null)), PartnershipPriorityPartnerItem(partner("${backend.baseUrl}logo.png")))) {}
        val parent = FrameLayout(context)
        // Each pair holds a view type and the adapter position of its logo-less item; the next
        // position holds a partner of the same kind that has a logo.
        listOf(PartnershipsAdapter.TYPE_REGULAR_PARTNER to 0, PartnershipsAdapter.TYPE_PRIORITY_PARTNER to 2).forEach { (type, first) ->
            val holder = adapter.onCreateViewHolder(parent, type)
            // Binding the logo-less partner and then the one with a logo into the same holder
            // works like recycling a cell. The INVISIBLE set for the first must be turned back to
            // VISIBLE for the second.
            adapter.onBindViewHolder(holder, first)
            assertEquals(View.INVISIBLE, holder.itemView.findViewById<View>(R.id.item_partnership_partner_iv).visibility)
            adapter.onBindViewHolder(holder, first + 1)
            assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.item_partnership_partner_iv).visibility)
        }
    }

    @Test
    fun `a free user gets the popup ad, whose tap opens its link, and the walk pass under walkers`() {
        // A free account, which is sent to the walk-pass choice before the main screen.
        storeLogin("free@walkers.test")
        launch()
        waitForScreen<ChooseWalkPassFragment>().requireView().findViewById<View>(R.id.choose_walker_select_btn).performClick()
        val main = waitForScreen<MainFragment>()
        main.tab(StatsFragment::class.java)
        // The popup ad is a dialog that appears after the stats tab shows.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.adImageView).performClick()
        val opened = shadowApp.nextStartedActivity
        assertEquals(WebViewScreen::class.java.name, opened.component!!.className)
        // The ad's link reaches the web screen in the EXTRA_URL extra.
        assertEquals("${backend.baseUrl}ads/4", opened.getStringExtra("EXTRA_URL"))
        // For this user the walkers menu item leads to ChooseWalkPassFragment instead of
        // ChooseWalkerFragment.
        main.tab(ChooseWalkPassFragment::class.java, R.id.menu_item_walkers)
    }

    @Test
    fun `chart bars sit at their index, labelled per period, all-zero steps count as no values`() {
        val points = listOf(StatPoint(7f, 0f, 1), StatPoint(12f, 300f, 7))
        // Takes the labels of bars 0 and 1 for every StatType. The bars are keyed by their index,
        // not by the point's own first value.
        val labels = StatType.values().map { ChartBarUnitMapper.map(points, it).units.let { u -> u[0f]!!.label + " " + u[1f]!!.label } }
        assertEquals(listOf("07:00 12:00", "Sun Sat", "7 12", "A X"), labels)
        val report = ChartBarUnitMapper.map(points, StatType.DAILY)
        // x is the bar index, so the point with first value 12 sits at x=1 with y=300.
        assertEquals(listOf(0f to 0f, 1f to 300f), report.entries.map { it.x to it.y })
        // The report counts as populated because one value is non-zero; a single zero point gives
        // false.
        assertTrue(report.areValuesPopulated)
        assertFalse(ChartBarUnitMapper.map(listOf(StatPoint(3f, 0f)), StatType.WEEKLY).areValuesPopulated)
    }

    @Test
    fun `alerts list the server's alerts and clear the unread count and the notifications`() {
        val notifications = context.getSystemService(NotificationManager::class.java)
        // Posts a notification first, so the test can check that opening the alerts removes it.
        notifications.notify(1, Notification.Builder(context, "Location").setSmallIcon(R.drawable.ic_notification_walkers4).build())
        runBlocking { WalkerStorage.putUnreadNotifications(2) }
        val rv = openMain().tab(AlertsFragment::class.java, R.id.menu_item_alerts).findViewById<RecyclerView>(R.id.alerts_rv)
        // Waits for both the two rows and the stored count reaching 0, since they need not happen
        // at the same moment.
        waitUntil { rv.childCount == 2 && runBlocking { WalkerStorage.getUnreadNotifications() } == 0 }
        assertEquals(listOf("Welcome", "New task"), (0..1).map { rv.getChildAt(it).text(R.id.item_alert_title) })
        // The bottom divider is hidden on the first row and shown on the second.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { rv.row(it, R.id.item_alert_divider_bottom).visibility })
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun `with no alerts a toast says so`() {
        // Empties the server's alerts, so the alerts tab receives an empty list.
        reseed("alerts", "[]")
        openMain().tab(AlertsFragment::class.java, R.id.menu_item_alerts)
        waitUntil { ShadowToast.getTextOfLatestToast() == "No alerts yet" }
    }

    @Test
    fun `partnerships show in their sections, a tap opens the partner's page in the browser`() {
        val partners = openMain().tab(PartnershipFragment::class.java, R.id.menu_item_partners)
        val rv = partners.findViewById<RecyclerView>(R.id.partnerships_rv)
        // More than one row means the items have arrived after the first row.
        waitUntil { rv.childCount > 1 }
        assertEquals(View.GONE, partners.findViewById<View>(R.id.partnerships_progress).visibility)
        // Span sizes per adapter position, read from the grid's lookup; 3 spans for a full-width
        // item and 1 for the others.
        assertEquals(listOf(3, 3, 1, 3, 1), rv.spans())
        assertEquals("Partnerships", rv.getChildAt(0).text(R.id.item_partnership_header_tv))
        // Row 1 is the first partner under the header, and tapping its logo opens its link with
        // ACTION_VIEW.
        rv.row(1, R.id.item_partnership_partner_iv).performClick()
        val opened = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "${backend.baseUrl}partners/1", opened.action to opened.dataString)
    }

    @Test
    fun `a section gets its header only with partners in it, partners of unknown type are left out`() {
        // JSON fields that both partners share; the type and the primary flag are added to each
        // item.
        val partner = """"id": "p", "image": null, "url": "u", "startDate": 0, "endDate": 0"""
        reseed("partnerships", """[{$partner, "type": "irl", "primary": true}, {$partner, "type": "other"}]""")
        val rv = openMain().tab(PartnershipFragment::class.java, R.id.menu_item_partners).findViewById<RecyclerView>(R.id.partnerships_rv)
        // Only two rows: the IRL header and its partner. The partner of type other adds no row,
        // and the empty sections add no header.
        waitUntil { rv.childCount == 2 }
        assertEquals("IRL Partnerships", rv.getChildAt(0).text(R.id.item_partnership_header_tv))
        assertEquals(listOf(3, 3), rv.spans())
    }

    /**
     * Asks the span-size lookup about every adapter position, whether or not that row is laid out.
     */
    private fun RecyclerView.spans() = (0 until adapter!!.itemCount).map { (layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it) }
}
