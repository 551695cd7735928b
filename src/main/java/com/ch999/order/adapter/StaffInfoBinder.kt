/*
 * Fills one staff row's views from a StaffInfo, titling it as jobName-staffName.
 */
package com.ch999.order.adapter

import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.StaffInfo

import com.scorpio.mylib.utils.ImageLoaderUtils

fun ItemStaffInfoBinding.bindStaffInfo(item: StaffInfo) {
    ImageLoaderUtils.loadImage(item.staffHeadImg, ivStaffHead)
    // Hyphen is placed even when either part is empty.
    tvStaffName.text = item.jobName + "-" + item.staffName
    starScore.setStar(item.score)
    tvAreaName.text = item.areaName
}
