/*
 * Callbacks for a package-purchase screen: the student, the package list, starting an Alipay or
 * WeChat payment with the server's order, the payment-check result and a chatroom update, plus
 * progress, toast and state-view control.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.AliPayEntity;
import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CheckPayEntity;
import com.meltavik.leliaolib.entity.PackageEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.WXPayEntity;

import java.util.List;

/** The packages on sale and their payment. */
public interface PackageView2 extends LoadingView {
    void hideStateView();

    void onStudentInfo(StudentEntity student);

    void onPackagesLoaded(List<PackageEntity> packages);

    void startAliPay(AliPayEntity aliPayEntity);

    /**
     * WXPayEntity carries the fields that WxPayLauncher.launch copies into a WeChat PayReq.
     */
    void startWxPay(WXPayEntity wxPayEntity);

    void onCheckPayResult(CheckPayEntity checkPayEntity);

    void onChatroomUpdated(ChatroomEntity entity);

    void showProgressDialog();

    void hideProgressDialog();

    void showToast(String message);
}
