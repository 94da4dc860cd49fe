package com.peldetro.walkers.main.partnership

/**
 * A list entry that holds a section title for PartnershipHeaderViewHolder.
 */
class PartnershipHeaderItem(val title: String) : PartnershipItem()
