/*
 * Drives the package purchase screen through the PayApi singleton: it loads the student and the
 * packages, creates a PayApi.WXPAY or PayApi.ALIPAY order, checks an order's payment and fetches a
 * chat room again. Each callback first checks the view, which detachView clears, so late answers
 * are dropped. On success, loading is shown by loadStudentInfo and hidden by loadPackages, so one
 * indicator is opened and closed by different methods. The order calls pair showProgressDialog
 * with hideProgressDialog.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.PackageView2;
import com.meltavik.leliaolib.entity.AliPayEntity;
import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CheckPayEntity;
import com.meltavik.leliaolib.entity.PackageEntity;
import com.meltavik.leliaolib.entity.StudentEntity;
import com.meltavik.leliaolib.entity.WXPayEntity;

import java.util.List;

import javax.inject.Inject;

/** The packages on sale: the student (for a trial package), the packages, their orders and payment checks. */
public class PackagePresenter2 {
    private final Context context;
    private PackageView2 view;

    @Inject
    public PackagePresenter2(Context context) {
        this.context = context;
    }

    public void attachView(PackageView2 view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Expects attachView to have run. On success the loading indicator stays up; only a failure
     * hides it here, and otherwise loadPackages hides it.
     */
    public void loadStudentInfo() {
        view.showLoading();
        PayApi.getInstance(context).getStudent(new IApiCallback<StudentEntity>() {
            @Override
            public void onComplete(Result<StudentEntity> result) {
                if (view == null) return;
                if (result.isError() || result.data == null) {
                    view.hideLoading();
                    view.showToast(result.error_msg);
                    return;
                }
                view.onStudentInfo(result.data);
            }
        });
    }

    public void loadPackages(int sourceType) {
        PayApi.getInstance(context).getPackages(sourceType, new IApiCallback<List<PackageEntity>>() {
            @Override
            public void onComplete(Result<List<PackageEntity>> result) {
                if (view == null) return;
                view.hideLoading();
                // A failed or empty package list returns after hiding loading, leaving the state
                // view in place and showing no message.
                if (result.isError() || result.data == null || result.data.isEmpty()) return;
                view.hideStateView();
                view.onPackagesLoaded(result.data);
            }
        });
    }

    /**
     * Both order calls work alike: the progress dialog opens before the request and closes on any
     * answer. A failure shows the server's message, and a success hands the order data to the view
     * to start the payment.
     */
    public void createWxOrder(String amount, int type, int packageId, int quantity) {
        view.showProgressDialog();
        PayApi.getInstance(context).buyPackage(PayApi.WXPAY, amount, type, packageId, quantity, new IApiCallback<WXPayEntity>() {
            @Override
            public void onComplete(Result<WXPayEntity> result) {
                if (view == null) return;
                view.hideProgressDialog();
                if (result.isError() || result.data == null) view.showToast(result.error_msg);
                else view.startWxPay(result.data);
            }
        });
    }

    public void createAliOrder(String amount, int type, int packageId, int quantity) {
        view.showProgressDialog();
        PayApi.getInstance(context).buyPackage(PayApi.ALIPAY, amount, type, packageId, quantity, new IApiCallback<AliPayEntity>() {
            @Override
            public void onComplete(Result<AliPayEntity> result) {
                if (view == null) return;
                view.hideProgressDialog();
                if (result.isError() || result.data == null) view.showToast(result.error_msg);
                else view.startAliPay(result.data);
            }
        });
    }

    /**
     * No indicator is shown for the check; a failure shows the server's message as a toast.
     */
    public void checkPayResult(String orderSn) {
        PayApi.getInstance(context).checkPackageOrder(orderSn, new IApiCallback<CheckPayEntity>() {
            @Override
            public void onComplete(Result<CheckPayEntity> result) {
                if (view == null) return;
                if (result.isError() || result.data == null) view.showToast(result.error_msg);
                else view.onCheckPayResult(result.data);
            }
        });
    }

    /** The call in progress, again from the server: its time left now that more is paid. */
    public void syncCall(ChatroomEntity call) {
        // call must not be null, as its id is read before the request; an error answer is dropped
        // with no message.
        PayApi.getInstance(context).getChatroom(call.id, new IApiCallback<ChatroomEntity>() {
            @Override
            public void onComplete(Result<ChatroomEntity> result) {
                if (view != null && !result.isError()) view.onChatroomUpdated(result.data);
            }
        });
    }
}
