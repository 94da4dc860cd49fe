/*
 * Writes text into the three label/value pairs of a profile summary infographic binding. Each
 * section is filled either piece by piece through its label and value setters, or in one call from
 * an InfographicData. The only shared state is the held binding, so a later call simply overwrites
 * the text written by an earlier one.
 */
package com.peldetro.walkers.infographicsummary

import com.peldetro.walkers.databinding.ViewProfileSummaryInfographicBinding

class InfographicSummaryLoader(val view: ViewProfileSummaryInfographicBinding) {

    fun setFirstLabel(label: String) {
        view.infographicFirstLabel.text = label
    }

    fun setFirstValue(data: String) {
        view.infographicFirstValue.text = data
    }

    /**
     * Puts the data's getTitle into the label and its getValue into the value, the same as calling
     * setFirstLabel and then setFirstValue.
     */
    fun populateFirstSection(data: InfographicData) {
        view.infographicFirstLabel.text = data.getTitle()
        view.infographicFirstValue.text = data.getValue()
    }

    fun setSecondLabel(label: String) {
        view.infographicSecondLabel.text = label
    }

    fun setSecondValue(data: String) {
        view.infographicSecondValue.text = data
    }

    fun populateSecondSection(data: InfographicData) {
        view.infographicSecondLabel.text = data.getTitle()
        view.infographicSecondValue.text = data.getValue()
    }

    fun setThirdLabel(label: String) {
        view.infographicThirdLabel.text = label
    }

    fun setThirdValue(data: String) {
        view.infographicThirdValue.text = data
    }

    fun populateThirdSection(data: InfographicData) {
        view.infographicThirdLabel.text = data.getTitle()
        view.infographicThirdValue.text = data.getValue()
    }

}
