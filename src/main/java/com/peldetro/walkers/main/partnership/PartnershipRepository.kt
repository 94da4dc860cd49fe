/*
 * Fetches partnerships from the API and turns them into a flat list of display items. Online
 * ("normal") entries come first under a "Partnerships" header, then IRL entries under an "IRL
 * Partnerships" header. processPartnershipList calls getAllPartnerships, sorts each item by type
 * and primary flag, then appends each section.
 */
package com.peldetro.walkers.main.partnership

import com.peldetro.walkers.app.api.MainApi
import com.peldetro.walkers.util.Success
import com.peldetro.walkers.util.handle

class PartnershipRepository(private val mainApi: MainApi) {


    suspend fun processPartnershipList(): List<PartnershipItem> {
        val partnershipList = getAllPartnerships()

        val finalList = mutableListOf<PartnershipItem>()
        val onlinePartnershipItemList = mutableListOf<PartnershipItem>()
        val irlPartnershipItemList = mutableListOf<PartnershipItem>()


        // Items with a null or empty type, or any type other than "irl" or "normal", are dropped,
        // and primary items become priority items; e.g. [irl primary, normal] yields header
        // Partnerships, partner item, header IRL Partnerships, priority item.
        partnershipList.forEach { item ->
            if (item.type.isNullOrEmpty()) return@forEach

            if (item.type == "irl")
                if (item.primary) irlPartnershipItemList.add(PartnershipPriorityPartnerItem(item))
                else irlPartnershipItemList.add(PartnershipPartnerItem(item))
            if (item.type == "normal")
                if (item.primary) onlinePartnershipItemList.add(PartnershipPriorityPartnerItem(item))
                else onlinePartnershipItemList.add(PartnershipPartnerItem(item))
        }


        // A header is added only when its section has items, so an empty fetch returns an empty
        // list.
        if (onlinePartnershipItemList.isNotEmpty()) {
            finalList.add(PartnershipHeaderItem("Partnerships"))
            finalList.addAll(onlinePartnershipItemList)
        }

        if (irlPartnershipItemList.isNotEmpty()) {
            finalList.add(PartnershipHeaderItem("IRL Partnerships"))
            finalList.addAll(irlPartnershipItemList)
        }

        return finalList

    }

    private suspend fun getAllPartnerships(): MutableList<Partnership> {
        val response = handle { mainApi.getAllPartnerships() }

        // Only a Success result is used; data that is null, empty or starts with a null element
        // gives an empty list.
        if (response is Success)
            if (response.data?.firstOrNull() == null) return mutableListOf()
            else return response.data as MutableList<Partnership>

        return mutableListOf()
    }
}
