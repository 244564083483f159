/*
 * Static wrappers over the message endpoints for paging through messages, fetching unread data and
 * marking messages read. Each one composes BodyTransformer.forType with the type its Single emits.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.MessageReadParams;

import io.reactivex.Single;

public class MessageApi {

    /**
     * pageIndex, pageSize and type are forwarded in that order. No page default or bounds check is
     * applied here.
     */
    public static Single<MessageCenterInfo> getMessageCenter(int pageIndex, int pageSize, String type) {
        return ApiManager.getService(ApiService.class).getUserMessages(pageIndex,pageSize,type)
                        .compose(BodyTransformer.forType(MessageCenterInfo.class));
    }

    /**
     * This calls getUnreadMessageCount with no arguments and reads the reply as MessageUnreadData.
     */
    public static Single<MessageUnreadData>  getUnreadMessages()  {
        return ApiManager.getService(ApiService.class).getUnreadMessageCount()
                        .compose(BodyTransformer.forType(MessageUnreadData.class));
    }

    /**
     * The params object goes to markMessageRead unchanged, and the reply is kept as a String.
     */
    public static Single<String>   markMessageRead(MessageReadParams params)  {
        return ApiManager.getService(ApiService.class).markMessageRead(params)
                .compose(BodyTransformer.forType(String.class));
    }
}
