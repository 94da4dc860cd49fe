package com.peldetro.walkers.main.partnership

/**
 * Wraps a Partnership as a priority entry, bound by PartnershipPriorityViewHolder.
 */
class PartnershipPriorityPartnerItem(val partnership: Partnership) : PartnershipItem()
