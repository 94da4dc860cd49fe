/*
 * Shows the signed-in user's referred usernames and lets them copy a share message that contains
 * their referral code. onCreate inflates the layout, gets the view model and attaches the adapter.
 * It then starts two token-backed requests and two collectors. The collectors fill the list, the
 * total label and the referCode field, which the copy button reads later. The list and code
 * collectors drive one shared loading indicator, so whichever state arrives last sets its
 * visibility. If no token is stored, neither request is made.
 */
package com.peldetro.walkers.main.refered

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.peldetro.walkers.authentication.TokenStorage
import com.peldetro.walkers.databinding.ActivityReferBinding
import com.peldetro.walkers.refer.ReferListViewModel
import com.peldetro.walkers.util.ResultFreeUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReferActivity : Hilt_ReferActivity() {

    /**
     * Comes from the launching intent and falls back to 0.0 when the extra is absent; it is only
     * shown once the list request succeeds.
     */
    var referralThunder: Double = 0.0
    private lateinit var viewModel: ReferListViewModel
    private lateinit var binding: ActivityReferBinding
    private lateinit var referAdapter: ReferAdapter
    /**
     * Stays empty until the code collector receives a Success, and the copy button checks it
     * before using it.
     */
    var referCode : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        referralThunder = intent.getDoubleExtra("referralThunder", 0.0)

        binding = ActivityReferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(ReferListViewModel::class.java)
        // Initialize the adapter
        referAdapter = ReferAdapter()

        binding.recyclerViewRewardList.adapter = referAdapter

        binding.lytBackToTask.setOnClickListener {
            finish()
        }

        // The requests run in lifecycleScope, so any request still in flight is cancelled when the
        // activity is destroyed.
        fetchReferList()

        observeReferList()

        fetchReferCode()

        observeReferCode()

        binding.btnContinueContainer.setOnClickListener {

            // Copy referURL if it's not empty

            val referURL = "To Download this Application Click on this link https://download.example/redirect/referral.html and use referral code - $referCode"

            // Nothing is copied until the referral code has arrived.
            if (referCode.isNotEmpty()) {
                // Sets the share message as the primary clip under the label "Referral URL",
                // replacing whatever was on the clipboard.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Referral URL", referURL)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "URL copied to clipboard", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "No URL to copy", Toast.LENGTH_SHORT).show()
            }
        }


    }

    private fun fetchReferList() {
        lifecycleScope.launch{
            val bearerToken = TokenStorage.getToken()?.accessToken
            bearerToken?.let {
                // The string is passed to the view model unchanged; the same value is used by the
                // referral code request.
                val timeDifference = "5"
                viewModel.getReferList(it, timeDifference)
            }
        }
    }

    private fun fetchReferCode() {
        lifecycleScope.launch{
            val bearerToken = TokenStorage.getToken()?.accessToken
            bearerToken?.let {
                val timeDifference = "5"
                viewModel.generateReferralCode(it, timeDifference)
            }
        }


    }


    private fun observeReferList() {
        // The collector only runs while the activity is at least STARTED. It is suspended while
        // the activity is stopped and cancelled on destroy.
        lifecycleScope.launchWhenStarted {
            viewModel.referListResponse.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> binding.loadingIndicator.setVisibility(View.VISIBLE)
                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.setVisibility(View.GONE)
                        // usernameList is read through a safe call, so a missing payload reaches
                        // the adapter as null and shows an empty list.
                        referAdapter.submitList(result.data?.usernameList)

                        // The label shows the intent value, not anything from the response, so a
                        // value of 12.0 gives "Total earned x 12.0".
                        binding.tvTotalEarned.text = "Total earned x $referralThunder"


                    }

                    is ResultFreeUser.Error -> binding.loadingIndicator.setVisibility(View.GONE)
                }
            }
        }

    }

    private fun observeReferCode() {
        lifecycleScope.launchWhenStarted {
            viewModel.referCode.collect { result ->
                when (result) {
                    is ResultFreeUser.Loading -> binding.loadingIndicator.setVisibility(View.VISIBLE)
                    is ResultFreeUser.Success -> {
                        binding.loadingIndicator.setVisibility(View.GONE)
                        // Overwrites referCode each time a Success arrives, so the most recent
                        // code is the one that gets copied.
                        referCode = result.data?.referCode.toString()
                        Log.e("@@refercode", referCode)

                    }

                    is ResultFreeUser.Error -> binding.loadingIndicator.setVisibility(View.GONE)
                }
            }
        }
    }


}
