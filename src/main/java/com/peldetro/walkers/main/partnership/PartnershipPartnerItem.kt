package com.peldetro.walkers.main.partnership

/**
 * Wraps a Partnership as a regular entry, bound by PartnershipRegularViewHolder.
 */
class PartnershipPartnerItem(val partnership: Partnership) : PartnershipItem()
