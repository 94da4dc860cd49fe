/*
 * Shows the leaderboard for one task, plus a randomly chosen leaderboard ad when the user's
 * profile allows ads. onCreate reads the task id and name from the launching intent and ends the
 * activity if the id is empty. It then observes the TasksViewModel's entries, asks that view model
 * for them by task name, and fills a RecyclerView with what arrives. The StatsViewModel profile
 * decides whether ads are requested, and its ads flow is collected only while the activity is
 * started.
 */
package com.peldetro.walkers.main.leaderboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.peldetro.walkers.app.WebViewScreen
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.databinding.ActivityLeaderboardBinding
import com.peldetro.walkers.main.stats.ui.StatsViewModel
import com.peldetro.walkers.main.tasks.TasksViewModel
import com.peldetro.walkers.util.ResultFreeUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Leaderboard : Hilt_Leaderboard() {
    lateinit var binding: ActivityLeaderboardBinding
    private lateinit var tasksViewModel: TasksViewModel
    private lateinit var leaderboardAdapter: LeaderboardAdapter
    /**
     * Used only for the empty check in onCreate; the fetch is keyed by taskName.
     */
    private lateinit var taskId: String
    private lateinit var taskName: String
    /**
     * Hilt-provided view model that supplies both the user profile and the ads response.
     */
    private val viewModel: StatsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tasksViewModel = ViewModelProvider(this).get(TasksViewModel::class.java)
        binding.lytBackToTask.setOnClickListener {
            finish()
        }
        taskId = intent.getStringExtra("taskId").toString()
        taskName = intent.getStringExtra("taskName").toString()
        Log.e("@@id", "$taskId" + "ff")

        // An empty id closes the screen before any observer or fetch is set up.
        if (taskId.isEmpty()) {
            finish()
            return
        }
        // The name is shown with a leading '#', e.g. "Walk" becomes "#Walk".
        binding.tvTaskName.text = "#$taskName"
        // Stays visible until the first non-null entries list arrives in observeViewModel.
        binding.loadingIndicator.visibility = View.VISIBLE
        // The observer can be registered before the adapter exists, because LiveData delivers
        // nothing until the activity is started, which is after onCreate sets up the RecyclerView.
        observeViewModel()
        fetchLeaderboardData()
        setupRecyclerView()
        observeProfile()
        observerAdsList()
    }

    private fun observeProfile() {
        viewModel.profile.observe(this) { profile ->
            profile?.let {
                // Each profile emission with adsDisplay set sends a new ads request.
                if (it.adsDisplay) {
                    fetchAdsList()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        leaderboardAdapter = LeaderboardAdapter()
        binding.recyclerViewRewardList.apply {
            adapter = leaderboardAdapter
            setHasFixedSize(true)
        }
    }

    private fun observeViewModel() {
        tasksViewModel.leaderboardEntries.observe(this) { entries ->
            entries?.let {
                Log.e("@@Activity", "Leaderboard entries received: ${it.size}")
                leaderboardAdapter.submitList(it)
                binding.loadingIndicator.visibility = View.GONE
            }
        }
    }

    private fun fetchLeaderboardData() {
        tasksViewModel.fetchLeaderboard(taskName)
    }

    private fun fetchAdsList() {
        lifecycleScope.launch {
            val token = TokenStorage.getToken()
            val accessToken = token?.accessToken

            // With no stored token or access token, no ads request is made.
            accessToken?.let {
                viewModel.adsResponseList(it, "5")
            }
        }
    }

    private fun observerAdsList() {
        lifecycleScope.launch {
            // Collection stops when the activity leaves STARTED and resumes on return, so the
            // latest ads result is handled again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adsResponse.collect {
                    when (it) {
                        is ResultFreeUser.Loading -> {
                            Log.e("@@response", "Loading ads")
                        }

                        is ResultFreeUser.Success -> {
                            // Inactive ads are dropped first, then only LEADERBOARD ads are kept;
                            // with three active ads of which one is LEADERBOARD, that one is
                            // always shown.
                            val activeList = it.data!!.filter { it.active }
                            if (activeList.isNotEmpty()) {
                                val filteredResponse =
                                    activeList.filter { ads -> ads.adsType== "LEADERBOARD" }
                                if (filteredResponse.isNotEmpty()) {
                                    // With several matches, a different ad may be picked each time
                                    // a result is collected.
                                    val response = filteredResponse.random()
                                    Glide.with(applicationContext).load(response.image).into(binding.imgAdd)
                                    Log.e("@@linkUrl", response.linkUrl)
                                    // Tapping opens the picked ad's link in WebViewScreen, passed
                                    // as EXTRA_URL.
                                    binding.imgAdd.setOnClickListener {
                                        val intent = Intent(this@Leaderboard, WebViewScreen::class.java)
                                        intent.putExtra("EXTRA_URL", response.linkUrl)
                                        startActivity(intent)
                                    }
                                }
                            }
                        }

                        is ResultFreeUser.Error -> {
                            // Errors are only logged; the ad image and its click handler stay as
                            // they were.
                            Log.e("@@response", "Error loading ads: ${it.message}")
                        }
                    }
                }
            }
        }
    }
}
