/*
 * RecyclerView adapter base that counts and binds from the given list; subclasses only supply
 * onCreateViewHolder.
 */
package com.example.myapplication.ui.main.ui.card

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.elbevio.lib.framework.viewmodel.ICardItemBean

/**
 * Shows the cards of list, item N in the holder at position N.
 */
abstract class BaseAdapter(context: Context, private val list: ArrayList<ICardItemBean>) :
    RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The list is read live at bind time, so it must not shrink without a notify call, or this
        // index throws.
        holder.bindItem(list[position])
    }
}
