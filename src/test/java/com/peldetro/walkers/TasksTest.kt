package com.peldetro.walkers

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peldetro.walkers.app.WebViewActivity
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.backend.BackendStandIn
import com.peldetro.walkers.main.MainFragment
import com.peldetro.walkers.main.leaderboard.Leaderboard
import com.peldetro.walkers.main.tasks.FreshTaskReport
import com.peldetro.walkers.main.tasks.TasksFragment
import com.peldetro.walkers.main.tasks.TasksViewModel
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import java.time.Duration
import com.peldetro.walkers.walkpass.ChooseWalkPassFragment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class TasksTest : TasksRun() {

    @Test
    fun `tasks show rewards by type, and copy, claim and review update the rows and the header`() {
        val tasks = openTasks(WALKER)
        assertEquals("Alex", text(tasks.requireView(), R.id.tvUserName))
        assertEquals("Task 20.0", text(tasks.requireView(), R.id.tvThunder))
        assertEquals("5.0 EXP", text(row(tasks, 0), R.id.item_task_reward_value))
        click(row(tasks, 0), R.id.item_task_copy_wrapper)
        assertEquals("Like, retweet and reply to our launch post on X",
            activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        click(row(tasks, 0), R.id.btnClaim)
        waitUntil { text(row(tasks, 0), R.id.btnClaim) == "Claimed" }
        assertEquals("150.0 EXP", text(row(tasks, 0), R.id.tvExp))
        // Claiming row 0's 5.0 EXP reward raises the header from Task 20.0 to Task 25.0.
        waitUntil { text(tasks.requireView(), R.id.tvThunder) == "Task 25.0" }
        click(row(tasks, 1), R.id.btnClaim)
        waitUntil { text(row(tasks, 1), R.id.item_tasks_status_label) == "Processing" }
        assertEquals("admin_review", backend.account(WALKER)!!.tasks["t-photo"])
    }

    @Test
    fun `connecting X through the web view lets the user like, retweet and comment`() {
        val tasks = openTasks(FREE)
        assertEquals("150.0 EXP", text(row(tasks, 0), R.id.item_task_reward_value))
        connect(tasks.requireView().findViewById(R.id.imgTwitter))
        waitUntil { text(tasks.requireView(), R.id.tvConnectX) == "Connected" }
        val model = ViewModelProvider(tasks)[TasksViewModel::class.java]
        // The X actions are tapped only once the refreshed report marks the first task as
        // connected.
        waitUntil { (model.tasksReport.value as? FreshTaskReport)?.tasks?.first()?.twitterConnect == true }
        // each tap answers once, however many taps came before
        repeat(2) { tapForToast(row(tasks, 0), R.id.imgLike, "Success: like done") }
        repeat(2) { tapForToast(row(tasks, 0), R.id.imgTweet, "Success: retweet done") }
        // The first comment tap opens a dialog; posting from it is expected to close it.
        click(row(tasks, 0), R.id.imgComent)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etCommentInput).setText("Nice walk")
        dialog.findViewById<View>(R.id.tvPost).performClick()
        waitUntil { !dialog.isShowing }
        click(row(tasks, 0), R.id.imgComent)
        // Posts again through the first dialog's views, so this relies on the second comment tap
        // showing that same dialog; this post must give the success toast.
        tapForToast(dialog.window!!.decorView, R.id.tvPost, "Success: comment done")
        // Each action appears once in the account's social map, however often it was tapped, and
        // only the comment carries text.
        assertEquals(mapOf("like:1001" to "", "retweet:1001" to "", "comment:1001" to "Nice walk"), backend.account(FREE)!!.social)
    }

    @Test
    fun `a review error puts the task back with the X message, and a second claim is refused`() {
        val tasks = openTasks(WALKER)
        click(row(tasks, 0), R.id.item_tasks_status_btn)
        waitUntil { text(tasks.requireView(), R.id.banner_alert_txt) == "Please link your X profile first" }
        waitUntil { text(row(tasks, 0), R.id.item_tasks_status_label) == "Claim EXP" }
        click(row(tasks, 0), R.id.btnClaim)
        waitUntil { text(row(tasks, 0), R.id.btnClaim) == "Claimed" }
        // A second claim on the row must give exactly one toast with the refusal.
        tapForToast(row(tasks, 0), R.id.btnClaim, "Task already claimed")
    }

    @Test
    fun `tasks that lose their view stop polling the connect status and show their list again`() {
        val tasks = openTasks(FREE)
        tasks.requireView().findViewById<View>(R.id.imgTwitter).performClick()
        // the web view closed before X answered: the status stays pending and is polled every 15 s
        shadowOf(activity).receiveResult(waitForStart(WebViewActivity::class.java), Activity.RESULT_OK, Intent())
        waitUntil { tasks.viewModelFreeUser.statusResponse.value is ResultFreeUser.Success }
        // Detaching destroys the fragment's view but keeps the fragment and its view model.
        tasks.parentFragmentManager.beginTransaction().detach(tasks).commitNow()
        // Sixteen seconds of looper time cover at least one 15 s poll while the fragment has no
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        tasks.parentFragmentManager.beginTransaction().attach(tasks).commitNow()
        // Reattaching creates a new view, which must show the three rows again.
        waitUntil { tasks.requireView().findViewById<RecyclerView>(R.id.tasks_rv).childCount == 3 }
    }

    @Test
    fun `with the server out of reach the tasks show the error toast`() {
        val tasks = openTasks(WALKER)
        // the app keeps the address of the server it started with
        backend.stop()
        backend = BackendStandIn(System.getProperty("walkers.backend.seed", "../stubs/backend-seed.json")).start()
        ViewModelProvider(tasks)[TasksViewModel::class.java].fetchTaskData()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
    }

    @Test
    fun `a connect left in the web view shows the failure banner`() {
        val tasks = openTasks(FREE)
        tasks.requireView().findViewById<View>(R.id.imgTwitter).performClick()
        val started = waitForStart(WebViewActivity::class.java)
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        waitUntil { text(tasks.requireView(), R.id.banner_alert_txt) == "Twitter authentication failed" }
        assertEquals("Connect", text(tasks.requireView(), R.id.tvConnectX))
    }

    @Test
    fun `the leaderboard ranks one task's entries under its ad, and back closes it`() {
        val tasks = openTasks(FREE)
        click(row(tasks, 0), R.id.tvLeaderBoard)
        // The started intent is built into a real Leaderboard activity, since starting one from a
        // test only records the intent.
        val board = Robolectric.buildActivity(Leaderboard::class.java, waitForStart(Leaderboard::class.java)).setup().get()
        val list = board.findViewById<RecyclerView>(R.id.recyclerViewRewardList)
        waitUntil { list.childCount == 2 }
        assertEquals("#Like our launch post", board.findViewById<TextView>(R.id.tvTaskName).text)
        // Each row reads as rank, name and reward, e.g. 1 Kim 150, the higher reward ranked first.
        assertEquals(listOf("1 Kim 150", "2 Lee 120"), (0..1).map { i ->
            listOf(R.id.tvCount, R.id.tvUserName, R.id.tvRewardCount).joinToString(" ") { text(list.getChildAt(i), it) }
        })
        // The ad gets its click listener some time after setup, so the tap waits for one.
        waitUntil { board.findViewById<View>(R.id.imgAdd).hasOnClickListeners() }
        board.findViewById<View>(R.id.imgAdd).performClick()
        assertEquals("${backend.baseUrl}ads/3", waitForStart(WebViewScreen::class.java).getStringExtra("EXTRA_URL"))
        board.findViewById<View>(R.id.lytBackToTask).performClick()
        assertTrue(board.isFinishing)
    }

    @Test
    fun `an empty leaderboard shows no rows and stops loading`() {
        val tasks = openTasks(WALKER)
        click(row(tasks, 1), R.id.tvLeaderBoard)
        val board = Robolectric.buildActivity(Leaderboard::class.java, waitForStart(Leaderboard::class.java)).setup().get()
        waitUntil { board.findViewById<View>(R.id.loadingIndicator).visibility == View.GONE }
        assertEquals(0, board.findViewById<RecyclerView>(R.id.recyclerViewRewardList).adapter!!.itemCount)
    }
}

/** Opens the tasks tab of the main screen as a user would, logged in as [WALKER] or [FREE]. */
@Config(qualifiers = "h2000dp")
abstract class TasksRun : AppRun() {
    /** Follows the connect link as the web view would and hands its result back to the tasks screen. */
    protected fun connect(button: View) {
        button.performClick()
        // Takes the intent the tasks screen started for the web view, which is then built into a
        // real WebViewActivity.
        val started = waitForStart(WebViewActivity::class.java)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        // Asks for the URL the web view last loaded without following redirects, so the Location
        // header gives the address the connect redirects to, with its requestId.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(view).lastLoadedUrl).build()).execute().use { it.header("Location")!! }
        // a step on the way (a consent page) loads in the web view and does not end the flow
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request("${backend.baseUrl}oauth/consent")))
        assertFalse(web.isFinishing)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(redirect))
        assertEquals(Uri.parse(redirect).getQueryParameter("requestId"), shadowOf(web).resultIntent.getStringExtra("REQUEST_ID"))
        // The built web activity is not tied to the main one, so its result code and intent are
        // passed on by hand.
        shadowOf(activity).receiveResult(started, shadowOf(web).resultCode, shadowOf(web).resultIntent)
    }

    /**
     * A main-frame GET for url, marked as a redirect without a user gesture, with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    protected fun waitForStart(started: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil {
            // Takes started intents in order until one names the class; intents for other classes
            // are taken too and lost to later waits.
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == started.name }
            intent != null
        }
        return intent!!
    }

    protected fun openTasks(email: String): TasksFragment {
        storeLogin(email)
        launch()
        // The FREE account is expected to land on the walk pass choice before the main screen.
        if (email == FREE) {
            // The email code login keeps the access token here too.
            runBlocking { SharedPrefManager.saveToken(activity, TokenStorage.getToken()!!.accessToken) }
            click(waitForScreen<ChooseWalkPassFragment>().requireView(), R.id.choose_walker_select_btn)
        }
        val main = waitForScreen<MainFragment>()
        // Setting selectedItemId runs the bar's selection listener as a tap would.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_item_tasks
        // The tab is ready when the main screen's last child is the tasks fragment and its list
        // shows three rows.
        waitUntil { (main.childFragmentManager.fragments.lastOrNull() as? TasksFragment)?.view?.findViewById<RecyclerView>(R.id.tasks_rv)?.childCount == 3 }
        return main.childFragmentManager.fragments.last() as TasksFragment
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the h2000dp
     * qualifier makes the screen tall enough for every row; a missing one fails on the !!.
     */
    protected fun row(tasks: TasksFragment, i: Int) =
        tasks.requireView().findViewById<RecyclerView>(R.id.tasks_rv).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * A missing view gives the text "null" rather than an exception, so waits on it keep polling.
     */
    protected fun text(view: View, id: Int) = view.findViewById<TextView>(id)?.text.toString()

    protected fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    /** Taps [id] on [view] and waits for its toast, which shows once. */
    protected fun tapForToast(view: View, id: Int, text: String) {
        val shown = ShadowToast.shownToastCount()
        click(view, id)
        waitUntil { ShadowToast.shownToastCount() > shown }
        // Comparing text and count together checks that exactly one toast came and that it says
        // text.
        assertEquals(text to shown + 1, ShadowToast.getTextOfLatestToast() to ShadowToast.shownToastCount())
    }

    companion object {
        const val WALKER = "walker@walkers.test"
        const val FREE = "free@walkers.test"
    }
}
