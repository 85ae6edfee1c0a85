/*
 * ViewHolder base with one hook, bindItem, which BaseAdapter calls with the card at the bound
 * position.
 */
package com.example.myapplication.ui.main.ui.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elbevio.lib.framework.viewmodel.ICardItemBean

abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindItem(cardItemBean: ICardItemBean?)
}
