/*
 * Wraps order queries, authorization and ordering. Each method copies the caller's util bean field
 * by field into its aidl counterpart, calls the matching method on cs(), and copies the returned
 * object back into a fresh util result. Failures inside the call are caught as Throwable and
 * printed, so callers get an empty list or a blank ResultParam instead of an exception. A null
 * argument, however, fails during the field copy before any try.
 */
package com.lanvezo.ott.framework.services;

import android.util.Log;

import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.framework.BesTVServicesMgr;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.bean.OrderParam;
import com.lanvezo.ott.util.bean.ResultParam;
import com.lanvezo.ott.util.bean.SubsParam;
import com.lanvezo.ott.util.bean.UserOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订购服务类
 */
public class OrderService extends BaseService {
    private static final String TAG = "OrderService";
    private static OrderService mInstance = null;
    
    /**
     * Lazily built single instance; the csMgr of the first call is kept and any later one is
     * ignored.
     */
    public static OrderService getInstance(BesTVServicesMgr csMgr) {
        if (mInstance == null) {
            mInstance = new OrderService(csMgr);
        }
        
        return mInstance;        
    }
    
    private OrderService(BesTVServicesMgr csMgr) {
        super(csMgr);
    }
    
    /**
     * Returns an empty list, never null, when the service gives no result or anything in the call
     * throws.
     */
    public List<UserOrder> getOrdersByParam(OrderParam orderParam) {
        Log.d(TAG, "enter getOrdersByParam, " + orderParam);
        List<UserOrder> result = new ArrayList<UserOrder>();
        com.lanvezo.ott.aidl.OrderParam op = new com.lanvezo.ott.aidl.OrderParam();
        
        // Runs outside the try, so a null orderParam throws a NullPointerException to the caller.
        op.setOrderType(orderParam.getOrderType());               // 订购类型
        op.setBizType(orderParam.getBizType());                   // 业务类型
        op.setBeginTime(orderParam.getBeginTime());               // 订购时间区间
        op.setEndTime(orderParam.getEndTime());                   // 失效时间区间
        op.setIncludeExpireOrder(orderParam.getIncludeExpireOrder());    // 查询0/非0-是否包含已过期订单
        
        try {
            OttResult or = cs().getOrdersByParam(op);
            
            if (or != null) {
                // If the result object is not a List, the cast throws a ClassCastException, which
                // is caught by the Throwable handler and leaves result empty.
                List<com.lanvezo.ott.aidl.UserOrder> cresult = (List<com.lanvezo.ott.aidl.UserOrder>) or.getObj();
                
                OttBeanUtil.copyList(cresult, result, UserOrder.class, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave getOrdersByParam, return " + result);
        return result;        
    }
    
    /**
     * Authorization check: uses the same fourteen-field mapping as order() but sends it through
     * cs().auth, and returns a ResultParam left as newly constructed when the call fails or yields
     * null.
     */
    public ResultParam auth(SubsParam subsParam) {
        Log.d(TAG, "enter auth, " + subsParam);
        ResultParam result = new ResultParam();
        com.lanvezo.ott.aidl.SubsParam sp = new com.lanvezo.ott.aidl.SubsParam();
        // Outside the try, so a null subsParam throws here to the caller; the log line above copes
        // with null through string concatenation.
        sp.setItemType(subsParam.getItemType());       // 内容类型
        sp.setItemCode(subsParam.getItemCode());       // 内容编码
        sp.setClipCode(subsParam.getClipCode());       // 片编码
        sp.setServiceType(subsParam.getServiceType()); // 服务类型
        sp.setStartTime(subsParam.getStartTime());     // 起始时间
        sp.setEndTime(subsParam.getEndTime());         // 失效时间
        sp.setProductCode(subsParam.getProductCode()); // 产品包ID
        sp.setServiceCodes(subsParam.getServiceCodes());  // 服务编码
        sp.setCategoryCode(subsParam.getCategoryCode());  // 栏目编码
        sp.setAuthType(subsParam.getAuthType());          // 鉴权类型
        sp.setBitrate(subsParam.getBitrate());            // 码流选择
        sp.setOrderType(subsParam.getOrderType());        // 订购/退订
        sp.setItemName(subsParam.getItemName());          // 内容名称
        sp.setBizType(subsParam.getBizType());            // 业务类型
        
        try {
            OttResult or = cs().auth(sp);
            
            if (or != null) {
                com.lanvezo.ott.aidl.ResultParam cresult = (com.lanvezo.ott.aidl.ResultParam) or.getObj();
                
                // copyResultParam fills the preallocated result, so a non-null ResultParam is
                // returned even when nothing is copied.
                OttBeanUtil.copyResultParam(cresult, result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave auth, return " + result);
        return result;        
    }
    
    /**
     * Places the order through cs().order with the same field mapping as auth(), and like it
     * returns a fresh ResultParam on failure.
     */
    public ResultParam order(SubsParam subsParam) {
        // Unlike auth(), the explicit toString() means a null subsParam throws on entry, before
        // the mapping.
        Log.d(TAG, "enter order, " + subsParam.toString());
        ResultParam result = new ResultParam();
        com.lanvezo.ott.aidl.SubsParam sp = new com.lanvezo.ott.aidl.SubsParam();
        sp.setItemType(subsParam.getItemType());       // 内容类型
        sp.setItemCode(subsParam.getItemCode());       // 内容编码
        sp.setClipCode(subsParam.getClipCode());       // 片编码
        sp.setServiceType(subsParam.getServiceType()); // 服务类型
        sp.setStartTime(subsParam.getStartTime());     // 起始时间
        sp.setEndTime(subsParam.getEndTime());         // 失效时间
        sp.setProductCode(subsParam.getProductCode()); // 产品包ID
        sp.setServiceCodes(subsParam.getServiceCodes());  // 服务编码
        sp.setCategoryCode(subsParam.getCategoryCode());  // 栏目编码
        sp.setAuthType(subsParam.getAuthType());          // 鉴权类型
        sp.setBitrate(subsParam.getBitrate());            // 码流选择
        sp.setOrderType(subsParam.getOrderType());        // 订购/退订
        sp.setItemName(subsParam.getItemName());          // 内容名称
        sp.setBizType(subsParam.getBizType());            // 业务类型
        
        try {
            OttResult or = cs().order(sp);
            
            if (or != null) {
                com.lanvezo.ott.aidl.ResultParam cresult = (com.lanvezo.ott.aidl.ResultParam) or.getObj();
                
                OttBeanUtil.copyResultParam(cresult, result);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        Log.d(TAG, "leave order, return " + result);
        return result;        
    }

}
