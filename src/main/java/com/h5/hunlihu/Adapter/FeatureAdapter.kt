/*
 * Shows a list of image resource IDs in a RecyclerView and passes the ID of a tapped row back to
 * the caller's callback. Each row is inflated from item_feature, and binding sets both the image
 * and the click handler from the same ID.
 */
package com.h5.hunlihu.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R

class FeatureAdapter(
    private val features: List<Int>, // 使用资源ID列表
    private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(features[position])
    }

    override fun getItemCount(): Int = features.size

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.feature_image)
        fun bind(imageResId: Int) {
            // 设置图片资源
            imageView.setImageResource(imageResId)

            // 设置点击事件
            itemView.setOnClickListener {
                // The listener is replaced on every bind, so a recycled row reports the ID it
                // shows now, not an earlier one.
                onClickListener(imageResId)
            }
        }
    }
}
