/*
 * Shows the user's task list and routes each row's actions (review, like, retweet, comment, claim
 * XP, Discord and X connect) to two view models: TasksViewModel for tasks, profile and post
 * actions, and LoginFreeUserViewModel for account connection. When the view is created, observers
 * are attached, the refer button is wired, task data is requested and, if a request id was saved
 * earlier, the X connection status is checked once. Connecting X goes from connectTwitter to
 * observeTwitterConnect, which saves the request id and opens WebViewActivity through
 * twitterAuthLauncher. A RESULT_OK result then starts a 15-second status poll that ends on SUCCESS
 * or FAILED. Per-tap observers replace earlier ones, and view access is valid only between
 * onCreateView and onDestroyView.
 */
package com.peldetro.walkers.main.tasks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldetro.walkers.R
import com.peldetro.walkers.app.AppApi
import com.peldetro.walkers.app.WebViewActivity
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.databinding.FragmentTasksBinding
import com.peldetro.walkers.login.LoginFreeUserViewModel
import com.peldetro.walkers.login.LoginFreeUserViewModelFactory
import com.peldetro.walkers.main.refered.ReferActivity
import com.peldetro.walkers.util.BannerAlert
import com.peldetro.walkers.util.ResultFreeUser
import com.peldetro.walkers.util.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Lets Hilt provide this fragment's dependencies; the class extends the Hilt base class named
 * below.
 */
@AndroidEntryPoint
class TasksFragment : Hilt_TasksFragment() {
    companion object {
        val TAG = "TasksFragment"
        /**
         * Always sets an empty arguments Bundle, so arguments is non-null for fragments made here.
         */
        fun newInstance() = TasksFragment().apply { arguments = Bundle() }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTasksBinding? = null
    /**
     * Built once, by the first non-empty task list in setupTasksList, and kept on the fragment
     * across view recreation; updateTasksList requires it to exist already.
     */
    private lateinit var adapter: TasksAdapter
    /**
     * Throws if read while no view exists, which is why updateConnectionStatus uses _binding
     * directly.
     */
    private val binding get() = _binding!!
    private val viewModel: TasksViewModel by viewModels()
    /**
     * Copied from the latest profile and passed to ReferActivity; stays 0.0 until a profile
     * arrives.
     */
    private var referralThunder: Double = 0.0
    /**
     * Request id from the last X or Discord connect response; the auth result callback polls with
     * it.
     */
    var reqId: String? = null
    /**
     * Filled asynchronously from TokenStorage in setupTasksList; the like, retweet and claim
     * callbacks read it at tap time, so it is empty until that coroutine finishes.
     */
    private var token = ""
    private var userName: String? = ""
    /**
     * Created lazily by showCommentDialog and reused for every task.
     */
    private var commentDialog: Dialog? = null
    /**
     * Scoped to this fragment by ViewModelProvider(this, …), so a recreated view gets the same
     * instance and its flows.
     */
    lateinit var viewModelFreeUser: LoginFreeUserViewModel
    // One collector per connect flow: a new tap cancels the previous one, so a result is handled once
    private var twitterConnectJob: Job? = null
    private var discordJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTasksBinding.inflate(inflater)

        val authService = AppApi.createAuthApi()
        val factory = LoginFreeUserViewModelFactory(authService)
        // The factory is used only when the fragment's ViewModelStore has no
        // LoginFreeUserViewModel yet.
        viewModelFreeUser = ViewModelProvider(this, factory)[LoginFreeUserViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached first; fetchTaskData then fills the LiveData they watch.
        setupObservers()
        setupUI()
        viewModel.fetchTaskData()

        binding.imgTwitter.setOnClickListener {
            connectTwitter()
        }

        // Runs on each view creation, not only the first, since the request id lives in shared
        // preferences.
        checkXStatusOnce()
    }

    private fun checkXStatusOnce() {
        // The id is saved by observeTwitterConnect; with none stored, the X button keeps its
        // layout default.
        SharedPrefManager.getRequestId(requireContext())?.let {
            viewModelFreeUser.checkRequestStatus(it)
            observeTwitterStatus()
        }
    }

    private fun setupObservers() {
        observeTasks()
        observeTaskOneTimeErrors()
        observeProfile()
    }

    private fun setupUI() {
        // referralThunder is read at click time, so it carries whatever the newest profile set.
        binding.referEarn.setOnClickListener {
           val intent=  Intent(requireContext(), ReferActivity::class.java).apply {
                putExtra("referralThunder", referralThunder)
            }
            startActivity(intent)
        }
    }

    /**
     * Without a stored token nothing happens, neither request nor collector.
     */
    private fun connectTwitter() {
        SharedPrefManager.getToken(requireContext())?.let {
            viewModelFreeUser.connectTwitter(it, "5", "",true)
            observeTwitterConnect()
        }
    }

    /**
     * For X-connected tasks, sends a like for the tweet whose id is the link's last path segment;
     * a link "…/status/12345" gives "12345", and a link without "/" is used whole.
     */
    private fun handleTaskClick(task: Task) {

        // twitterConnect is nullable; a null counts as not connected.
        if (task.twitterConnect == true) {
            lifecycleScope.launch {
                // The token is fetched afresh inside a coroutine instead of reading the token
                // field, so it does not depend on setupTasksList having finished.
                val token = TokenStorage.getToken()
                val accessToken = token?.accessToken
                if (!accessToken.isNullOrEmpty()) {
                    viewModel.likeDislikeTwitter(
                        authorization = accessToken, timeDifference = "1000",
                        tweetId = task.twitterPostLink.substringAfterLast("/"),
                        isConnect = true,
                        taskID = task.id
                    )
                } else {
                    Toast.makeText(requireContext(), "Token is missing", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Loading shows the spinner; Success with a non-empty redirectUrl saves the request id and
     * opens the web login; Error hides the spinner and shows a banner.
     */
    private fun observeTwitterConnect() {
        twitterConnectJob?.cancel()
        // Uses the fragment's scope, not the view's, so the collector lives until cancelled by the
        // next connect tap or fragment destruction.
        twitterConnectJob = lifecycleScope.launch {
            viewModelFreeUser.twitterResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> binding.loadingIndicator.visibility = View.VISIBLE
                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.visibility = View.GONE
                        // Success is assumed to carry data; a null redirectUrl skips the block
                        // silently, with the spinner already hidden.
                        result.data!!.redirectUrl?.let { redirectUrl ->
                            if (redirectUrl.isNotEmpty()) {
                                reqId=result.data.requestId
                                // Only a non-empty id is persisted, so a later checkXStatusOnce
                                // has something to query.
                                if(reqId!!.isNotEmpty()){
                                    SharedPrefManager.saveRequestId(requireContext(),reqId!!)
                                }

                                // The same launcher serves Discord too, so both flows end in the X
                                // status poll.
                                launchTwitterAuth(redirectUrl)
                            } else showError("Twitter URL not found")
                        }
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        showError("Failed to connect to Twitter")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Opens WebViewActivity with the URL under "extra_url"; its result arrives in
     * twitterAuthLauncher.
     */
    fun launchTwitterAuth(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("extra_url", url)
        twitterAuthLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, during fragment construction, which meets the Activity
     * Result API rule that registration happen before the fragment is started.
     */
    private val twitterAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null reqId becomes the text "null", and that is what gets polled.
                observeStatusTillSuccess(reqId.toString())
            } else {
                // Any non-OK code, including RESULT_CANCELED from backing out, shows this banner.
                showError("Twitter authentication failed")
            }
        }

    // Re-checks the request status every 15 seconds until it either succeeds or fails.
    private fun observeStatusTillSuccess(reqId: String) {
        // Tied to the view, so the loop ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The first check is sent before collecting, so the first result starts the loop.
            viewModelFreeUser.checkRequestStatus(reqId)
            // collectLatest cancels a running block when a new value arrives; if a Loading value
            // is followed by a result within 15 s, the Loading block's pending re-check is
            // dropped, keeping one check per cycle.
            viewModelFreeUser.statusResponse.collectLatest { result ->
                when (result) {
                    is ResultFreeUser.Loading -> binding.loadingIndicator.visibility = View.VISIBLE
                    is ResultFreeUser.Success -> {
                        val status = result.data
                        // Only "200" with "SUCCESS" or "000" with "FAILED" end polling; any other
                        // pair marks X as not connected and polls again.
                        if (status?.statusCode == "200" && status.status == "SUCCESS") {
                            binding.loadingIndicator.visibility = View.GONE
                            updateConnectionStatus(true)
                            // Tasks are reloaded so that rows depending on the X connection pick
                            // up the new state.
                            viewModel.getAllTasks()
                            // cancel() resolves to the scope of the launch above, so it ends the
                            // whole collection, not just this block.
                            cancel()
                        } else if (status?.statusCode == "000" && status.status == "FAILED") {
                            binding.loadingIndicator.visibility = View.GONE
                            updateConnectionStatus(false)
                            cancel()
                        } else {
                            updateConnectionStatus(false)
                        }
                    }

                    is ResultFreeUser.Error -> {
                        binding.loadingIndicator.visibility = View.GONE
                        updateConnectionStatus(false)
                    }

                    else -> {}
                }
                // 15000 ms is the gap between status checks.
                delay(15000)
                viewModelFreeUser.checkRequestStatus(reqId)
            }
        }
    }

    /**
     * Judges only statusCode: "200" shows Connected, anything else, including null data (treated
     * as "201"), shows Connect. It collects the same flow as the polling loop, so while both run
     * each result updates the button twice.
     */
    private fun observeTwitterStatus() {
        viewLifecycleOwner.lifecycleScope.launch {

            viewModelFreeUser.statusResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {

                    }

                    is ResultFreeUser.Success -> {
                        Log.e("observeTwitterStatus", result.data.toString())
                        val statusCode = result.data?.statusCode ?: "201"
                        if (statusCode == "200") {
                            updateConnectionStatus(true)
                        } else {
                            updateConnectionStatus(false)
                        }
                    }

                    is ResultFreeUser.Error -> {
                        updateConnectionStatus(false)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeProfile() {
        // Null profiles are ignored, leaving the header and the cached values unchanged.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.let {
                binding.tasksProfileHeaderView.loadProfileInfo(it)
                userName = it.twitterUsername
                referralThunder = it.referralThunder
            }
        }
    }

    private fun observeTasks() {
        // Fresh reports build or refresh the list; both update kinds, including the error one,
        // replace rows with the tasks they carry.
        viewModel.tasksReport.observe(viewLifecycleOwner) { report ->
            when (report) {
                is FreshTaskReport -> {
                    Log.e("observeTasks1", "setupTasksList")
                    setupTasksList(report.tasks, report.rewardType)
                }

                is FreshTaskReportError -> showGeneralError()
                is UpdateTaskReport -> updateTasksList(report.tasks)
                is UpdateTaskReportError -> updateTasksList(report.tasks)
                else -> {}
            }
        }
    }

    fun updateConnectionStatus(isConnect: Boolean) {
        // Does nothing once the view is gone (_binding is null).
        _binding?.apply {
            // Connected state uses black text and the tab background; not connected uses white
            // text and the other drawable.
            tvConnectX.text = if (isConnect) "Connected" else "Connect"
            tvConnectX.setTextColor(if (isConnect) Color.BLACK else Color.WHITE)
            tvX.setTextColor(if (isConnect) Color.BLACK else Color.WHITE)
            if (isConnect) {
                imgTwitter.setBackgroundResource(R.drawable.rectangle_shape_tab)
            } else {
                imgTwitter.setBackgroundResource(R.drawable.rectangle_286)
            }
        }
    }

    private fun observeTaskOneTimeErrors() {
        // States other than the two errors are ignored.
        viewModel.taskError.observe(viewLifecycleOwner) { state ->
            when (state) {
                TaskVerificationState.TWITTER_USER_ERROR -> showTwitterUserVerificationError()
                TaskVerificationState.GENERAL_ERROR -> showGeneralReviewError()
                else -> {}
            }
        }
    }

    private fun setupTasksList(tasks: List<Task>, rewardType: RewardType) {
        // An empty list stops here, so a first empty report leaves the RecyclerView without an
        // adapter.
        if (tasks.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.no_tasks), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (::adapter.isInitialized) {
            adapter.updateTasksList(tasks)
        } else {
            // Fills the token field asynchronously; the callbacks below read that field through
            // this when tapped, not when built.
            lifecycleScope.launch {
                val token = TokenStorage.getToken()
                // A missing token or accessToken becomes the text "null", not an empty string.
                token?.accessToken.toString().also { this@TasksFragment.token = it }
            }
            // Callbacks passed in order: review tap, like, retweet, comment, claim, Discord
            // connect and X connect; each receives the tapped task and, where needed, that row's
            // views.
            adapter = TasksAdapter(
                tasks.toMutableList(),
                rewardType,
                { task -> viewModel.sendTaskForReview(task)
                    // After queuing the review, handleTaskClick also sends a like for X-connected
                    // tasks, without an observer for its result.
                    handleTaskClick(task)
                },
                { task, imageView ->
                    if (task.twitterConnect == true) {
                        viewModel.likeDislikeTwitter(
                            authorization = token, timeDifference = "1000",
                            tweetId = task.twitterPostLink.substringAfterLast("/"),
                            isConnect = true,
                            taskID = task.id
                        )
                        // Attached after the request; LiveData hands a new observer its latest
                        // value, so even a quick response reaches it.
                        observeLikeResponse(imageView)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Connect Twitter First",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                { task, imageView ->
                    if (task.twitterConnect == true) {
                        viewModel.retweet(
                            authorization = token,
                            timeDifference = "1000",
                            tweetId = task.twitterPostLink.substringAfterLast("/"),
                            task.id
                        )
                        observerRetweet(imageView)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Connect Twitter First",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                { task, imageView ->
                    showCommentDialog(task, imageView)
                },
                { task, btn, tvExp ->
                    if (task.twitterTask == true) {
                        viewModel.claimXp(authorization = token, timeDifference = "1000", taskID = task.id)
                        observeClaimXp(btn,tvExp)
                    } else {
                        viewModel.sendTaskForReview(task)
                    }
                },
                {
                    SharedPrefManager.getToken(requireContext())?.let {
                        // The Discord redirect opens through launchTwitterAuth, so its result also
                        // starts the X status poll.
                        viewModelFreeUser.connectDiscord(it, "5")
                        observeDiscordResponse()
                    }
                },
                {
                    SharedPrefManager.getToken(requireContext())?.let {
                        // No collector is started here; its response is handled only by one still
                        // running from an earlier imgTwitter tap.
                        viewModelFreeUser.connectTwitter(it, "5","",true)
                    }
                }
            )
        }
        // A recreated view has a new list, which still needs the adapter that survived it.
        if (binding.tasksRv.adapter == null) {
            binding.tasksRv.layoutManager = LinearLayoutManager(requireContext())
            binding.tasksRv.adapter = adapter
        }
    }


    // Each observe replaces the previous tap's observer, which holds another row's icon or button.
    fun observeLikeResponse(imageView: ImageView) {
        // removeObservers drops every observer this owner holds on this LiveData, not only the
        // like observer.
        viewModel.likeDislikeTwitterResponse.removeObservers(viewLifecycleOwner)
        viewModel.likeDislikeTwitterResponse.observe(viewLifecycleOwner){result->
            when (result) {
                is ResultFreeUser.Loading -> {

                }

                is ResultFreeUser.Success -> {
                    val data = result.data!!
                    // The outer data is the response body; its inner data carries statusCode and
                    // statusMsg.
                    if (data.data.statusCode == "200") {
                        Toast.makeText(
                            requireContext(),
                            "Success: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.img_like_fill
                            )
                        )

                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Error: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }

                }

                is ResultFreeUser.Error -> {

                    // An error body with a "message" field shows that text; otherwise see
                    // getErrorMessage for the fallbacks.
                    Toast.makeText(requireContext(), getErrorMessage(result.message,"Connect Twitter First") , Toast.LENGTH_SHORT).show()

                }
            }
        }
    }

    /**
     * On success, shows "Claimed" and the earned XP on the tapped row, then reloads the profile so
     * the header totals change.
     */
    private fun observeClaimXp(btn: Button, tvExp: TextView) {
        viewModel.claimXpResponse.removeObservers(viewLifecycleOwner)
        viewModel.claimXpResponse.observe(viewLifecycleOwner){result->
            when (result) {
                is ResultFreeUser.Loading -> {

                }

                is ResultFreeUser.Success -> {
                    val userResponse = result.data!!
                    // Read by key from the response; a missing "earnedXP" prints as "null EXP".
                    val earnedXP = userResponse["earnedXP"]
                    val earnedThunder = userResponse["earnedThunder"]
                    val successMessage = "Claimed XP."
                    Toast.makeText(requireContext(), successMessage, Toast.LENGTH_SHORT).show()
                    btn.text="Claimed"
                    tvExp.text="$earnedXP EXP"
                    viewModel.reloadProfileData()


                }

                is ResultFreeUser.Error -> {

                    Toast.makeText(requireContext(), getErrorMessage(result.message,"Connect Twitter First"), Toast.LENGTH_SHORT).show()

                }
            }
        }
    }


    /**
     * Mirrors observeLikeResponse for retweets, with the filled retweet icon on success.
     */
    private fun observerRetweet(imageView: ImageView) {

        viewModel.reTweetResponse.removeObservers(viewLifecycleOwner)
        viewModel.reTweetResponse.observe(viewLifecycleOwner){result->
            when (result) {
                is ResultFreeUser.Loading -> {

                }

                is ResultFreeUser.Success -> {
                    val data = result.data!!
                    if (data.data.statusCode == "200") {
                        Toast.makeText(
                            requireContext(),
                            "Success: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.imf_retweet_fill
                            )
                        )

                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Error: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }

                }

                is ResultFreeUser.Error -> {
                    Toast.makeText(requireContext(), getErrorMessage(result.message,"Connect Twitter First"), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Traces: '{"message":"Rate limit"}' gives "Rate limit"; '{"error":"x"}' gives defaultMsg;
     * plain text fails to parse and is returned unchanged; null also throws inside the try and
     * ends as defaultMsg.
     */
    private fun getErrorMessage(jsonString: String?, defaultMsg: String): String {
        var message = jsonString
        try {
            // Assuming 'message' is a JSON string, parsing it
            val json = JSONObject(message)
            message = json.optString("message", defaultMsg) // Attempt to extract "message" from the error response
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return message ?: defaultMsg
    }



    /**
     * Like observeTwitterConnect but with no spinner, and the Discord request id is kept only in
     * memory, never saved.
     */
    private fun observeDiscordResponse() {
        discordJob?.cancel()
        discordJob = lifecycleScope.launch {
            viewModelFreeUser.discordResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> {

                    }

                    is ResultFreeUser.Success -> {
                        result.data!!.redirectUrl?.let { redirectUrl ->
                            if (redirectUrl.isNotEmpty()) {
                                reqId=result.data.requestId
                                launchTwitterAuth(redirectUrl)
                            } else showError("Discord URL not found")
                        }
                    }

                    is ResultFreeUser.Error -> {
                        // The raw error message is shown as is, not passed through
                        // getErrorMessage.
                        showError(result.message ?: "Failed to connect to Discord")
                    }
                }
            }
        }
    }

    private fun updateTasksList(tasks: List<Task>) {
        // Throws if no non-empty fresh list has built the adapter yet.
        adapter.updateTasksList(tasks)
    }

    fun showError(msg: String) {
        // Reads binding, so it may only run while the view exists.
        BannerAlert(requireContext(), binding.root).showError(msg)
    }

    private fun showCommentDialog(task: Task, imageView: ImageView) {
        // The dialog is built once; the input keeps its earlier text, since nothing here clears
        // it.
        if (commentDialog == null) {
            commentDialog = Dialog(requireContext()).apply {
                setContentView(R.layout.dialog_comment_post)
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        val etComment = commentDialog!!.findViewById<EditText>(R.id.etCommentInput)
        // setOnClickListener replaces the previous listener, so Post always acts on this call's
        // task and icon.
        commentDialog!!.findViewById<TextView>(R.id.tvPost).setOnClickListener {
            val comment = etComment.text.toString().trim()
            // Emptiness is checked on the trimmed text, while the request sends the text
            // untrimmed.
            if (comment.isNotEmpty()) {
                if (task.twitterConnect == true) {
                    lifecycleScope.launch {
                        val token = TokenStorage.getToken()
                        val accessToken = token?.accessToken
                        if (!accessToken.isNullOrEmpty()) {
                            viewModel.commentTwitter(
                                authorization = accessToken,
                                "1000",
                                etComment.text.toString(),
                                task.id,
                                replyTweetId = task.twitterPostLink.substringAfterLast("/")
                            )
                            // Observer is attached after the request, from inside the coroutine
                            // that fetched the token.
                            observeComment(imageView)
                        } else {
                            Toast.makeText(requireContext(), "Token is missing", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "Twitter is not connect.", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(requireContext(), "Please enter a comment.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        commentDialog?.show()
    }

    /**
     * On success, dismisses the dialog and fills the comment icon; on a failed status or error,
     * the dialog stays open so the user can retry.
     */
    fun observeComment(imageView: ImageView) {

        viewModel.commentResponse.removeObservers(viewLifecycleOwner)
        viewModel.commentResponse.observe(viewLifecycleOwner){
            when (it) {
                is ResultFreeUser.Loading -> {
                    // Unlike the like and retweet observers, this one shows the spinner while
                    // loading.
                    binding.loadingIndicator.visibility = View.VISIBLE
                }

                is ResultFreeUser.Success -> {
                    binding.loadingIndicator.visibility = View.GONE
                    val data = it.data!!
                    if (data.data.statusCode == "200") {
                        Toast.makeText(
                            requireContext(),
                            "Success: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (commentDialog?.isShowing == true) {
                            commentDialog?.dismiss()
                        }
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_comment_fill
                            )
                        )

                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Error: ${data.data.statusMsg}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }

                }

                is ResultFreeUser.Error -> {
                    binding.loadingIndicator.visibility = View.GONE

                    Toast.makeText(
                        requireContext(),
                        getErrorMessage(it.message,"Connect Twitter First"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    private fun showGeneralReviewError() {
        // Shown when task review sending reports GENERAL_ERROR.
        BannerAlert(requireContext(), binding.root).showError(getString(R.string.error_send_task_review))
    }

    private fun showTwitterUserVerificationError() {

        // Shown when task verification reports TWITTER_USER_ERROR.
        BannerAlert(requireContext(),binding.root).showError(getString(R.string.twitter_link_profile))
    }

    private fun showGeneralError() {
            Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding; the adapter and comment dialog stay on the fragment and are reused
        // by the next view.
        _binding = null
    }
}
