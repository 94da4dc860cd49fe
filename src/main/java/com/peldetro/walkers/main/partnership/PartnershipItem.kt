package com.peldetro.walkers.main.partnership

/**
 * An empty open base that lets header, regular and priority entries share one list.
 */
open class PartnershipItem
