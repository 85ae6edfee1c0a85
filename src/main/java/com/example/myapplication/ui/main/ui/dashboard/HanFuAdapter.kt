/*
 * Shows card beans as recycler-view rows. onCreateViewHolder inflates a fresh row binding for each
 * holder, and HanfuHolder fills it with the title and image and opens WebActivity on tap. The list
 * passed in must be an ArrayList, because it is cast to one for BaseAdapter.
 */
package com.example.myapplication.ui.main.ui.dashboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.myapplication.R
import com.example.myapplication.WebActivity
import com.example.myapplication.databinding.AdapterItemHanfuBinding
import com.example.myapplication.ui.main.ui.card.BaseAdapter
import com.example.myapplication.ui.main.ui.card.BaseCardItemBean
import com.example.myapplication.ui.main.ui.card.BaseHolder
import com.elbevio.lib.framework.net.ImageLoader
import com.elbevio.lib.framework.viewmodel.ICardItemBean

class HanFuAdapter(var mContext: Context, var mList: List<ICardItemBean>) :
    BaseAdapter(mContext, mList as ArrayList<ICardItemBean>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val binding = AdapterItemHanfuBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return HanfuHolder(
            binding
        )
    }

    class HanfuHolder(var binding: AdapterItemHanfuBinding) :
        BaseHolder(binding.root) {
        override fun bindItem(cardItemBean: ICardItemBean?) {
            // Any item that is not a BaseCardItemBean, including null, throws here; after the
            // cast, title and imgurl can be read directly.
            cardItemBean as BaseCardItemBean
            binding.textview.text = cardItemBean.title

            // Loads imgurl into the row, with ic_load_img_fail_512 as the fallback drawable.
            ImageLoader.loadImage(
                binding.imageview,
                cardItemBean.imgurl,
                R.mipmap.ic_load_img_fail_512,
                16f
            )
            // Each bind replaces the previous listener, so a recycled row opens the bean it
            // currently shows; the bean goes to WebActivity under the "bean" extra key.
            binding.root.setOnClickListener {
                val intent = Intent(itemView.context, WebActivity::class.java)
                intent.putExtra("bean", cardItemBean)
                itemView.context.startActivity(intent)
            }
        }
    }
}
