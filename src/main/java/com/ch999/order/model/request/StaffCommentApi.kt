/*
 * Wraps three order-comment endpoints under HostConfig's base URL: a JSON POST submitting praise,
 * a GET fetching praise detail, and a form POST awarding points. Each request is tagged with the
 * caller's Context and reports through the given ResultCallback.
 */
package com.ch999.order.model.request

import android.content.Context

import com.ch999.jiujibase.util.ResultCallback
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.StaffDetailBean

import com.scorpio.baselib.http.HttpClient

import config.HostConfig

class StaffCommentApi {

    //提交技术服务夸赞
    fun commitStaffDetail(
        context: Context,
        data: Above5StarCommitBean,
        callback: ResultCallback<String>
    ) {
        // The whole bean is sent as the JSON body.
        HttpClient().postJson()
            .url(HostConfig.getBaseUrl() + "/web/api/orderComment/commitStaffDetail/v1")
            .jsonContent(data)
            .tag(context)
            .build()
            .execute(callback)
    }

    //获取技术服务夸赞详情
    fun getStaffDetail(
        context: Context,
        code: String,
        type: String,
        callback: ResultCallback<StaffDetailBean>
    ) {
        // code and type go as query parameters.
        HttpClient().get()
            .url(HostConfig.getBaseUrl() + "/web/api/orderComment/getStaffDetail/v1")
            .addParam("code", code)
            .addParam("type", type)
            .tag(context)
            .build()
            .execute(callback)
    }

    //提交技术服务奖励积分
    fun submitJifenReward(
        context: Context,
        evaluateId: String,
        staffId: Int,
        point: String,
        resultCallback: ResultCallback<String>
    ){
        // Values mix String and Int, hence Any; they are posted as form fields evaluateId, staffId
        // and point.
        val params=HashMap<String,Any>()
        params["evaluateId"]=evaluateId
        params["staffId"]=staffId
        params["point"]=point
        HttpClient().postForm()
            .url(HostConfig.getBaseUrl() + "/web/api/orderComment/jifenReward/v1")
            .params(params)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

}
