/*
 * Profile row with a logo and a spinner for switching institute. Each bind that has a context
 * builds a fresh ArrayAdapter over membership and puts a placeholder entry first. It also wires up
 * the caller's selection listener. The logo goes through DataBindingAdapters like the other
 * profile rows.
 */
package com.bellarix.exam.core.ui.list

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bellarix.exam.R
import com.bellarix.exam.api.model.auth.Membership
import com.bellarix.exam.core.ui.DataBindingAdapters
import com.bellarix.exam.databinding.ItemProfileSwitchInstituteBinding

class ItemProfileSwitchInstitute(
    val context: Context?,
    val imageResourceId: Int,
    private val membership: List<Membership>,
    private val instituteSelectionListener: AdapterView.OnItemSelectedListener
) : BaseBindableItem<ItemProfileSwitchInstituteBinding>() {

    override fun bind(viewBinding: ItemProfileSwitchInstituteBinding, position: Int) {
        // Placeholder built anew on each bind; its id of -1 is the value the check below looks
        // for.
        val selectInstitute = Membership(-1, "Select Institute", "", true)

        viewBinding.switchInstitute.onItemSelectedListener = instituteSelectionListener

        // With a null context no adapter is built here, and bind sets only the listener and the
        // logo.
        context?.let {
            // The spinner text for each entry comes from Membership.toString(), since ArrayAdapter
            // falls back to that for items that are not a CharSequence.
            val arrayAdapter = ArrayAdapter(it, R.layout.simple_spinner_item, membership)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // Prepend the placeholder entry unless it is already first
            if (!arrayAdapter.isEmpty && arrayAdapter.getItem(0)?.instituteId != -1) {
                // Example: memberships with ids 5 and 7 become placeholder, 5, 7, so position 0
                // holds the placeholder. An empty list gets no placeholder.
                arrayAdapter.insert(selectInstitute, 0)
            }

            viewBinding.switchInstitute.adapter = arrayAdapter
        }

        DataBindingAdapters.setImageResourceId(viewBinding.logo, imageResourceId)

    }

    override fun initializeViewBinding(view: View): ItemProfileSwitchInstituteBinding {
        return ItemProfileSwitchInstituteBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_profile_switch_institute
    }

}
