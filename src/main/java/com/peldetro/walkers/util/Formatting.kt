package com.peldetro.walkers.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

// Groups thousands with dots, e.g. 12345 gives "12.345".
fun formatWithDotSeparator(number: Long): String =
    DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator = '.' }).format(number)
