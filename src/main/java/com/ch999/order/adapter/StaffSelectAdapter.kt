/*
 * Lists staff rows with one index highlighted; tapping a row or its select button reports that
 * row's position through onSelect. onSelect does not change selectedIndex itself, so the highlight
 * moves only once selectedIndex is assigned.
 */
package com.ch999.order.adapter

import androidx.core.content.ContextCompat

import com.ch999.commonUI.DisplayUtils
import com.ch999.jiujibase.util.ShapeDrawableUtils
import com.ch999.jiujibase.util.UiExtensions
import com.ch999.order.R
import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.StaffInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StaffSelectAdapter(
    selectedIndex: Int,
    data: List<StaffInfo>,
    private val onSelect: (Int) -> Unit) :
    BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.item_staff_info, data.toMutableList()){
    var selectedIndex = selectedIndex
        set(value) {
            field = value
            // Redraws every row so the old highlight clears and the new one appears.
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { _, _, position ->
            onSelect(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: StaffInfo) {
        val binding = ItemStaffInfoBinding.bind(holder.itemView)
        // A selectedIndex of -1 or past the list end matches no row, so nothing is highlighted.
        if (selectedIndex == holder.adapterPosition){
            // Selected item: rounded background tinted with the brand red at 10% alpha
            binding.root.background = ShapeDrawableUtils.createRoundRect(
                DisplayUtils.dpToPx(context, 8f),
                UiExtensions.withAlpha(ContextCompat.getColor(context, R.color.es_red1), 0.1f))
        }else{
            // Resetting here is needed because a recycled view may still carry the highlight
            // background.
            binding.root.setBackgroundResource(R.drawable.bg_f7f8fa_corner8)
        }
        binding.btnSelect.setOnClickListener {
            onSelect(holder.adapterPosition)
        }
        binding.bindStaffInfo(item)
    }
}
