/*
 * Sends signed HTTP requests to the app's backend with OkGo and RxJava, then turns each JSON reply
 * into an Android Handler Message for the calling screen. set() fills the static baseUrl, which
 * postMethod, getMethod, uploadOneFile and getMethodVideo put in front of their relative paths;
 * until it runs, those paths are sent as given, while uploadFile always uses its url unchanged.
 * Each signed call builds a timestamp, a nonce and a signature and sends them as headers next to
 * the user token. The request runs on the io scheduler and its reply is handled on the main
 * thread. Replies are parsed into NewsResponse and mapped to what codes 4001/4002, or to
 * 4006/4007/4019 for uploads, while session, update and arrearage codes also post app-wide events
 * through one shared RxManager.
 */
package com.dalrania.securityenterprise.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dalrania.base.util.GsonUtil;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.jaldatec.medical.Utils.SignUtils;
import com.dalrania.securityenterprise.utils.UserUtil;
import com.jaldatec.medical.RetrofitHttps.Urls;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds only static helpers and static state, so every screen that calls it shares the same
 * baseUrl, RxManager and Message slot.
 */
public class UserApi {
    /**
     * A single instance serves every reply handler; it is only used to post the "loginOut",
     * "update" and "arrearage" events, whose subscribers live outside this class.
     */
    private static RxManager rxManager = new RxManager();
    /**
     * Starts empty, so until set() runs, baseUrl + url is just the relative path passed in.
     */
    private static String baseUrl = "";

    /**
     * Reads the stored server choice, defaulting to 1, and must run before any request that builds
     * its address from baseUrl.
     */
    public static void set() {
        // 2 selects a user-configured server address
        if (PreferencesManager.getInstance().getInt("BASE_CHOOSE", 1) == 2) {
            // The stored address is used as is; if the key is missing, the fixed default address
            // is used instead.
            baseUrl = PreferencesManager.getInstance().getString("BASE_CHOOSE_URL", "https://api.example");
            // The Retrofit client of the other screens follows the same setting.
            Urls.BASE_CHOOSE = 2;
            Urls.BASE_URL2 = baseUrl + "/app/app/";
            Urls.BaseImg2 = baseUrl + "/uploads/";
            Urls.BASE_URL = Urls.BASE_URL2;
            Urls.BaseImg = Urls.BaseImg2;
        } else {
            // Any other choice, including the default 1, resets only baseUrl; the Urls fields keep
            // whatever values they already held.
            baseUrl = "https://api.example";

        }
    }

    /**
     * One Message slot shared by every callback in this class; each callback assigns it, then sets
     * its args and sends it straight away on the main thread.
     */
    static Message msg;

    /**
     * Form-encoded POST. type and listType come back as arg1 and arg2, so one Handler that serves
     * several requests can tell the replies apart; listType 2002 or 2003 also decides what a 1008
     * or 1009 reply carries. A call that passes a bare null as the fifth argument matches both
     * postMethod overloads and will not compile without a cast.
     */
    public static void postMethod(Handler mHandler, final Context context, final int type, int listType, Map map, String url, BaseActivity activity) {
        HttpParams param = new HttpParams();
        // A null map becomes an empty one, so the loop and SignUtils.sign below always receive a
        // map.
        if (map == null) {
            map = new HashMap();
        }
        if (map != null) {
            // Values are sent as their toString text, and keys with null values are left out of
            // the request parameters.
            for (Object key : map.keySet()) {
                if (map.get(key) != null) {
                    param.put(key.toString(), map.get(key).toString());
                }
            }
        }
        long time;
        // The default setting 0 uses the corrected clock, and any other value uses the device
        // clock; the same mode is also handed to sign.
        int timeType = PreferencesManager.getInstance().getInt("settype_en", 0);
        if (timeType == 0) {
            // correct local clock by the stored server/local time offset
            long sys = PreferencesManager.getInstance().getLong("sys", 0l);
            long loc = PreferencesManager.getInstance().getLong("loc", 0l);
            // Shifts device seconds by the stored difference sys minus loc: with a device time of
            // 1000, loc 990 and sys 1200, the result is 1000 - 990 + 1200 = 1210. If both keys are
            // missing, no correction is applied.
            time = System.currentTimeMillis() / 1000 - loc + sys;

        } else {
            time = System.currentTimeMillis() / 1000;
        }
        // A new random UUID per request, with its hyphens removed, leaving 32 hex characters.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        // Signs the parameter map with an empty body string, the timestamp text and the nonce; the
        // same timestamp and nonce strings are sent as headers below, so the signed values and the
        // sent values match.
        String check = SignUtils.sign(map, "", time + "", nonce, timeType);

        // Tagging with the activity groups this request under it in OkGo, so it can be cancelled
        // by tag along with the activity's other requests.
        OkGo.<String>post(baseUrl + url)
                .tag(activity)
                .params(param)
                .headers("sign", check)
                .headers("token", UserUtil.getUserToken())
                .headers("userId", UserUtil.getUserId() + "")
                .headers("timestamp", time + "")
                .headers("nonce", nonce)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the activity through addDisposable before any
                        // result arrives.
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            // A null body throws here, and any exception in parsing or in the
                            // branches below ends in the catch, which sends 4001 with a fixed
                            // text.
                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // 4002: success, 4001: failure
                                if (newsResponse.getCode() == 200) {
                                    // Both branches and the inner catch build the same message, so
                                    // code 200 yields 4002 carrying the whole NewsResponse whether
                                    // or not data is null.
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4002, newsResponse);

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        }
                                    } else {
                                        msg = mHandler.obtainMessage(4002, newsResponse);
                                    }
                                } else if (newsResponse.getCode() == 1001 || newsResponse.getCode() == 1007) {
                                    // Codes 1001 and 1007 broadcast "loginOut" with the payload
                                    // "cg" before the caller gets its 4001 failure.
                                    rxManager.post("loginOut", "cg");
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1004) {
                                    // 1004 is reported as a plain failure, with no event posted.
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1008) {
                                    // 1008 posts "update" with the server's msg; screens whose
                                    // listType is 2002 or 2003 get the response object, and any
                                    // other listType gets an empty string as obj.
                                    rxManager.post("update", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else if (newsResponse.getCode() == 1009) {
                                    // 1009 follows the 1008 pattern, but posts "arrearage"
                                    // instead.
                                    rxManager.post("arrearage", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else {
                                    // Any other code is a failure that carries the response, so
                                    // the handler can read its code and msg.
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                }
                            } else {
                                // The parser gave null, so the handler receives a fixed text
                                // string instead of a NewsResponse, and it must check the obj
                                // type.
                                msg = mHandler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4001, "抱歉，加载失败，请稍候再试");
                        }

                        // The args are set after all branches, so every outcome, the catch
                        // included, carries the request identifiers; for example, type 5 and
                        // listType 2002 give arg1 5 and arg2 2002.
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Transport failures reach here instead of onNext; they send 4001 with a
                        // fixed network text and post no event.
                        msg = mHandler.obtainMessage(4001, "请检查网络设置");
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * The same flow as the map form of postMethod, but OkGo puts the parameters in the query
     * string of a GET. The only difference in reply handling is that for 1001/1007 the message is
     * built before "loginOut" is posted.
     */
    public static void getMethod(Handler mHandler, final Context context, final int type, int listType, Map map, String url, BaseActivity activity) {
        HttpParams param = new HttpParams();
        if (map == null) {
            map = new HashMap();
        }
        if (map != null) {
            for (Object key : map.keySet()) {
                if (map.get(key) != null) {
                    param.put(key.toString(), map.get(key).toString());
                }
            }
        }
        long time;
        // Uses the same "settype_en" mode key and stored offsets as postMethod, so both requests
        // sign with the same clock.
        int timeType = PreferencesManager.getInstance().getInt("settype_en", 0);
        if (timeType == 0) {
            long sys = PreferencesManager.getInstance().getLong("sys", 0l);
            long loc = PreferencesManager.getInstance().getLong("loc", 0l);
            time = System.currentTimeMillis() / 1000 - loc + sys;

        } else {
            time = System.currentTimeMillis() / 1000;
        }
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        // Signs the same map that is turned into query parameters, with an empty body string,
        // because a GET sends no body.
        String check = SignUtils.sign(map, "", time + "", nonce, timeType);

        // Tagged with the activity, like postMethod, and sends the same five headers.
        OkGo.<String>get(baseUrl + url)
                .tag(activity)
                .params(param)
                .headers("sign", check)
                .headers("token", UserUtil.getUserToken())
                .headers("userId", UserUtil.getUserId() + "")
                .headers("timestamp", time + "")
                .headers("nonce", nonce)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // Code 200 gives 4002 with the full response in every inner
                                // branch, as in postMethod.
                                if (newsResponse.getCode() == 200) {
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        }
                                    } else {
                                        msg = mHandler.obtainMessage(4002, newsResponse);
                                    }
                                } else if (newsResponse.getCode() == 1001 || newsResponse.getCode() == 1007) {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                    // Posted after the 4001 message is obtained, but before it is
                                    // sent at the end of onNext.
                                    rxManager.post("loginOut", "cg");
                                } else if (newsResponse.getCode() == 1004) {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1008) {
                                    rxManager.post("update", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else if (newsResponse.getCode() == 1009) {
                                    rxManager.post("arrearage", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                }
                            } else {
                                msg = mHandler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4001, "抱歉，加载失败，请稍候再试");
                        }


                        // As in postMethod, the request identifiers go on every outcome of onNext.
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The same fixed network-error text as the other signed calls, with the
                        // identifiers attached.
                        msg = mHandler.obtainMessage(4001, "请检查网络设置");
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * The list query of the patrol task screen; the same request as getMethod.
     */
    public static void getMethod2(Handler mHandler, final Context context, final int type, int listType, Map map, String url, BaseActivity activity) {
        // Forwards every argument unchanged, so its replies cannot be told apart from getMethod's.
        getMethod(mHandler, context, type, listType, map, url, activity);
    }

    /**
     * A multipart POST of several files to the url exactly as given, without baseUrl, using an
     * Authorization Bearer header instead of the sign, timestamp and nonce headers. It is tagged
     * with the context rather than the activity, and it takes no type or listType, so its messages
     * carry arg1 and arg2 as 0.
     */
    public static void uploadFile(final Context context, String url, ArrayList<File> files, Handler mHandler, BaseActivity activity) {
        PostRequest<String> postRequest = OkGo.post(url);
        // Each file is added under the same "file[]" key, so the parts form one repeated field; an
        // empty list sends a request with no file parts.
        for (int i = 0; i < files.size(); i++) {
            postRequest.params("file[]", files.get(i));
        }
        postRequest.tag(context).headers("Authorization", "Bearer " + UserUtil.getUserToken()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // 4019: upload success, 4007: upload failure
                                if (newsResponse.getCode() == 1) {
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4019, newsResponse);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4019, newsResponse);
                                        }
                                    } else {
                                        // Success without data sends the server's msg text rather
                                        // than the object, so a 4019 handler must accept either a
                                        // NewsResponse or a String.
                                        msg = mHandler.obtainMessage(4019, newsResponse.getMsg());
                                    }
                                } else {
                                    // Any other code sends 4007 with only the server's msg text,
                                    // which may be null.
                                    msg = mHandler.obtainMessage(4007, newsResponse.getMsg());
                                }
                            } else {
                                msg = mHandler.obtainMessage(4007, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4007, "抱歉，加载失败，请稍候再试");
                        }


                        // arg1 and arg2 are not set here and stay 0, the value obtainMessage gives
                        // them.
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        String err = "暂无数据，请检查网络或稍候再试";
                        // Prefers the exception's own message and falls back to the fixed text
                        // when getMessage returns null.
                        if (throwable != null) {
                            msg = mHandler.obtainMessage(4007, throwable.getMessage() != null ? throwable.getMessage() : err);
                        } else {
                            msg = mHandler.obtainMessage(4007, "暂无数据，请检查网络或稍候再试");
                        }
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * Uploads one file as a multipart part named "file" to baseUrl + url, with the same signed
     * headers as postMethod. The signature covers only the timestamp and nonce with a null map and
     * empty body, so the file contents are not signed. Like uploadFile, it is tagged with the
     * context and its messages carry arg1 and arg2 as 0.
     */
    public static void uploadOneFile(Context context, String url, File file, Handler mHandler, BaseActivity activity) {
        long time;
        int timeType = PreferencesManager.getInstance().getInt("settype_en", 0);
        if (timeType == 0) {
            long sys = PreferencesManager.getInstance().getLong("sys", 0l);
            long loc = PreferencesManager.getInstance().getLong("loc", 0l);
            time = System.currentTimeMillis() / 1000 - loc + sys;

        } else {
            time = System.currentTimeMillis() / 1000;
        }

        // Logs the computed timestamp under the "time" tag, so clock-offset problems can be
        // compared with the server.
        Log.d("time", time + "---------str------");
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        String check = SignUtils.sign(null, "", time + "", nonce, timeType);
        // The body reads the file when the request is written, not here, so the file must still
        // exist when the io thread sends it.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // upRequestBody replaces form parameters with this multipart body, and the body supplies
        // its own boundary content type.
        RequestBody body = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        OkGo.<String>post(baseUrl + url)
                .tag(context)
                .upRequestBody(body)
                .headers("sign", check)
                .headers("token", UserUtil.getUserToken())
                .headers("userId", UserUtil.getUserId() + "")
                .headers("timestamp", time + "")
                .headers("nonce", nonce)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // 4006: upload success, 4007: upload failure
                                if (newsResponse.getCode() == 200) {
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4006, newsResponse);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4006, newsResponse);
                                        }
                                    } else {
                                        msg = mHandler.obtainMessage(4006, newsResponse.getMsg());
                                    }
                                } else {
                                    // Every non-200 code goes to the 4007 failure message with the
                                    // server's msg text; no events are posted for session or
                                    // update codes.
                                    msg = mHandler.obtainMessage(4007, newsResponse.getMsg());
                                }
                            } else {
                                msg = mHandler.obtainMessage(4007, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4007, "抱歉，加载失败，请稍候再试");
                        }


                        // As in uploadFile, no identifiers are attached to the message.
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        String err = "暂无数据，请检查网络或稍候再试";
                        if (throwable != null) {
                            // The same fallback as uploadFile: the exception text if present,
                            // otherwise the fixed text.
                            msg = mHandler.obtainMessage(4007, throwable.getMessage() != null ? throwable.getMessage() : err);
                        } else {
                            msg = mHandler.obtainMessage(4007, "暂无数据，请检查网络或稍候再试");
                        }
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * Sends the JSON text as the raw request body through upJson; the signature covers that text
     * with a null map. Reply handling, including events and the listType rule for 1008/1009, is
     * the same as in the map form.
     */
    public static void postMethod(Handler mHandler, final Context context, final int type, int listType, String json, String url, BaseActivity activity) {
        HttpParams param = new HttpParams();
        long time;
        int timeType = PreferencesManager.getInstance().getInt("settype_en", 0);
        if (timeType == 0) {
            long sys = PreferencesManager.getInstance().getLong("sys", 0l);
            long loc = PreferencesManager.getInstance().getLong("loc", 0l);
            time = System.currentTimeMillis() / 1000 - loc + sys;

        } else {
            time = System.currentTimeMillis() / 1000;
        }

        Log.d("time", time + "---------str------");
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        // sign receives the same json string that upJson sends, so the signed text and the
        // transmitted body are identical.
        String check = SignUtils.sign(null, json, time + "", nonce, timeType);
        // No query or form parameters are attached; everything the server reads comes from the
        // JSON body and the headers.
        OkGo.<String>post(baseUrl + url)
                .tag(activity)
                .upJson(json)
                .headers("sign", check)
                .headers("token", UserUtil.getUserToken())
                .headers("userId", UserUtil.getUserId() + "")
                .headers("timestamp", time + "")
                .headers("nonce", nonce)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // The mapping matches the map form: 200 gives 4002, and the
                                // special codes give 4001 plus their events.
                                if (newsResponse.getCode() == 200) {
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        }
                                    } else {
                                        msg = mHandler.obtainMessage(4002, newsResponse);
                                    }
                                } else if (newsResponse.getCode() == 1001 || newsResponse.getCode() == 1007) {
                                    rxManager.post("loginOut", "cg");
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1004) {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1008) {
                                    rxManager.post("update", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else if (newsResponse.getCode() == 1009) {
                                    rxManager.post("arrearage", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                }
                            } else {
                                msg = mHandler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4001, "抱歉，加载失败，请稍候再试");
                        }


                        // The identifiers are attached after the branches, so they reach the
                        // handler for every parsed outcome.
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        msg = mHandler.obtainMessage(4001, "请检查网络设置");
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * A GET whose signing differs from getMethod: SignUtils.creatNonce makes the nonce, and
     * signVideo signs only the timestamp and nonce, so the query parameters are not part of the
     * signature, and no userId header is sent.
     */
    public static void getMethodVideo(Handler mHandler, final Context context, final int type, int listType, Map map, String url, BaseActivity activity) {
        HttpParams param = new HttpParams();
        if (map == null) {
            map = new HashMap();
        }
        if (map != null) {
            for (Object key : map.keySet()) {
                if (map.get(key) != null) {
                    param.put(key.toString(), map.get(key).toString());
                }
            }
        }
        long time;
        // Reads the "settype" key rather than "settype_en", so this request's clock mode can
        // differ from that of the other signed calls.
        int timeType = PreferencesManager.getInstance().getInt("settype", 0);
        if (timeType == 0) {
            long sys = PreferencesManager.getInstance().getLong("sys", 0l);
            long loc = PreferencesManager.getInstance().getLong("loc", 0l);
            time = System.currentTimeMillis() / 1000 - loc + sys;

        } else {
            time = System.currentTimeMillis() / 1000;
        }
        // The nonce comes from SignUtils rather than the dashless UUID used elsewhere, and it is
        // passed unchanged to both the signature and the header.
        String nonce = SignUtils.creatNonce();
        String check = SignUtils.signVideo(time + "", nonce);

        // Logs the full request address, which shows whether set() has filled baseUrl.
        Log.d("000000000", baseUrl + url);
        OkGo.<String>get(baseUrl + url)
                .tag(activity)
                .params(param)
                .headers("sign", check)
                .headers("token", UserUtil.getUserToken())
                .headers("nonce", nonce)
                .headers("timestamp", time + "")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求网络默认在io线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//以下在主线程进行
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        NewsResponse newsResponse = new NewsResponse();

                        try {

                            newsResponse = (NewsResponse) GsonUtil.getObject(stringResponse.body().toString(), NewsResponse.class);
                            if (newsResponse != null) {
                                // Reply handling follows getMethod, including posting "loginOut"
                                // after the 4001 message is obtained for codes 1001 and 1007.
                                if (newsResponse.getCode() == 200) {
                                    if (newsResponse.data != null) {
                                        try {
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            msg = mHandler.obtainMessage(4002, newsResponse);
                                        }
                                    } else {
                                        msg = mHandler.obtainMessage(4002, newsResponse);
                                    }

                                } else if (newsResponse.getCode() == 1001 || newsResponse.getCode() == 1007) {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                    rxManager.post("loginOut", "cg");
                                } else if (newsResponse.getCode() == 1004) {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                } else if (newsResponse.getCode() == 1008) {
                                    rxManager.post("update", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else if (newsResponse.getCode() == 1009) {
                                    rxManager.post("arrearage", newsResponse.getMsg());
                                    if (listType == 2002 || listType == 2003) {
                                        msg = mHandler.obtainMessage(4001, newsResponse);
                                    } else {
                                        msg = mHandler.obtainMessage(4001, "");
                                    }
                                } else {
                                    msg = mHandler.obtainMessage(4001, newsResponse);
                                }
                            } else {
                                msg = mHandler.obtainMessage(4001, "暂无数据，请检查网络或稍候再试");
                            }
                        } catch (Exception e) {
                            msg = mHandler.obtainMessage(4001, "抱歉，加载失败，请稍候再试");
                        }


                        // Attaching type and listType lets the shared Handler route this reply
                        // like any other signed GET.
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Network failures give 4001 with the fixed text and the request
                        // identifiers, as in the other signed calls.
                        msg = mHandler.obtainMessage(4001, "请检查网络设置");
                        msg.arg1 = type;
                        msg.arg2 = listType;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

}
