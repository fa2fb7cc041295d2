package com.lanvezo.ott.util;

import android.util.Log;

import com.lanvezo.ott.aidl.Category;
import com.lanvezo.ott.aidl.ItemDetail;
import com.lanvezo.ott.aidl.ItemResult;
import com.lanvezo.ott.aidl.Position;
import com.lanvezo.ott.aidl.ResultParam;
import com.lanvezo.ott.aidl.SubsProduct;
import com.lanvezo.ott.aidl.UserOrder;
import com.lanvezo.ott.aidl.VideoClip;
import com.lanvezo.ott.util.bean.Item;
import com.lanvezo.ott.util.bean.PositionItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Copies between aidl beans and util beans, matching fields by declared name and their get/is and
 * set accessors.
 */
public class OttBeanUtil {
    private static final String SET_HEAD = "set";
    private static final String GET_HEAD = "get";
    private static final String IS_HEAD = "is";
    
    public static void copyCategory(Category src,com.lanvezo.ott.util.bean.Category desc) throws IllegalAccessException, InstantiationException{
        if(src!=null){
            // Child and item lists are excepted so the reflective copy does not assign the source
            // list object; children are deep-copied below, items are not copied.
            copyBean(src, desc, new String[]{"childList","itemList"});
            copyList(src.getChildList(), desc.getChildList(), com.lanvezo.ott.util.bean.Category.class, null);
        }
    }
    
    public static void copyItemResult(ItemResult src,com.lanvezo.ott.util.bean.ItemResult desc) throws IllegalAccessException, InstantiationException{
        if(src!=null){
            copyBean(src, desc, new String[]{"items"});
            copyList(src.getItems(), desc.getItems(), Item.class, null);
        }
    }
    
    public static void copyItemDetail(ItemDetail src,com.lanvezo.ott.util.bean.ItemDetail desc) throws IllegalAccessException, InstantiationException{
        if(src!=null){
            copyBean(src, desc, new String[]{"videoClipList"});
            List<VideoClip> srcList = src.getVideoClipList();
            List<com.lanvezo.ott.util.bean.VideoClip> descList =desc.getVideoClipList();
            // The source list is checked only after the scalar fields are copied, so a clip-less
            // detail still gets those fields.
            if(src.getVideoClipList()==null){
                return;
            }
            for(VideoClip s: srcList){
                com.lanvezo.ott.util.bean.VideoClip d = (com.lanvezo.ott.util.bean.VideoClip)com.lanvezo.ott.util.bean.VideoClip.class.newInstance();
                // The new clip is added before its fields are filled, so a failed copy leaves a
                // partly filled entry in the list.
                descList.add(d);
                // int flags in the aidl bean become booleans in the util bean
                copyBean(s, d, new String[]{"IsDRM","CanDownload","CanOnlinePlay","Captioning","Is3dvideo"});
                d.setIsDRM(s.getIsDRM()==1);
                d.setCanDownload(s.getCanDownload()==1);
                d.setCanOnlinePlay(s.getCanOnlinePlay()==1);
                d.setCaptioning(s.getCaptioning()==1);
                d.setIs3dvideo(s.getIs3dvideo()==1);
            }
        }
    }

    public static void copyPosition(Position src,com.lanvezo.ott.util.bean.Position desc) throws IllegalAccessException, InstantiationException{
        if(src!=null){
            copyBean(src, desc, new String[]{"itemList"});
            copyList(src.getItemList(), desc.getItemList(), PositionItem.class, null);
        }
    }
    /**
     * Null source leaves descList untouched; descClass needs a public no-argument constructor and
     * descList must be non-null.
     */
    public static void copyList(List srcList,List descList,Class descClass,String[]excepitons) throws IllegalAccessException, InstantiationException{
        if(srcList==null){
            return;
        }
        for(Object o: srcList){
            Object d = descClass.newInstance();
            descList.add(d);
            copyBean(o, d, excepitons);
        }
    }
    public static void copyBean(Object src,Object desc,String[]excepitons){
        if(src==null){
            return;
        }
        attributeCopy(src, desc, excepitons);
    }
    /**
     * Only fields declared directly on each class are seen, so inherited fields are never copied.
     */
    private static void attributeCopy(Object src, Object desc,String[]excepitons) {
        Class descClass = desc.getClass();
        Class srcClass = src.getClass();
        Field [] descFields = descClass.getDeclaredFields();
        Field [] srcFields = srcClass.getDeclaredFields();
        Set<String> set = new HashSet<String>();
        for(Field field: srcFields){
            set.add(field.getName());
        }
        if(excepitons!=null){
            for(String excep:excepitons){
                set.remove(excep);
            }
        }
        for(Field field:descFields){
            // Copies only fields whose names exist in the source and are not excepted.
            if(!set.contains(field.getName())){
                continue;
            }
            String name = firstUpperCase(field.getName());
            Object value=null;
            String type = field.getType().toString();
            try {
                Method getMethod = getMethod(srcClass, type, name);
                value = getMethod.invoke(src);
                // Null source values are skipped, so the destination keeps its existing value.
                if(value!=null){
                    // The setter must take exactly the destination field's type; a type mismatch
                    // or missing accessor is logged and that field is skipped.
                    Method setMethod = descClass.getDeclaredMethod(SET_HEAD+name, field.getType());
                    setMethod.invoke(desc, value);
                }
            } catch (Exception e) {
                OttLog.w("auto set value fail.name="+field.getName()+"  type="+field.getType()+"  value="+value+"  object="+(value==null ? null :value.getClass()), e);
            } 
        }
    }
    
    
    private static Method getMethod(Class objClass, String type, String name)
            throws NoSuchMethodException {
        Method getMethod = null;
        // Boolean fields try isX first and fall back to getX.
        if(type.equals("java.lang.Boolean")||type.equals("boolean")){
            try{
                getMethod = objClass.getDeclaredMethod(IS_HEAD+name);
            }catch(NoSuchMethodException e){
                getMethod =objClass.getDeclaredMethod(GET_HEAD+name);
            }
        }else{
            getMethod = objClass.getDeclaredMethod(GET_HEAD+name);
        }
        return getMethod;
    }
    
    private static String firstUpperCase(String arg){
        // Field "appname" becomes "Appname", giving getAppname and setAppname; an empty name would
        // throw.
        return Character.toUpperCase(arg.charAt(0))+arg.substring(1);
    }
    
    public static void copyResultParam(ResultParam src, com.lanvezo.ott.util.bean.ResultParam desc) throws IllegalAccessException, InstantiationException{
        
        // Logs the whole result, including the play URL, at info level.
        Log.i("src+desc",src+" "+desc);
        if(src!=null){
            
            Log.i("src", src.toString());
            // Every field is set even when null, unlike the reflective copy which skips nulls.
            desc.setReturnCode(src.getReturnCode());
            Log.i("src", "setReturnCode "+src.getReturnCode());
            desc.setReturnDec(src.getReturnDec());
            Log.i("src", "setReturnDec "+src.getReturnDec());
            desc.setPlayURL(src.getPlayURL());
            
            Log.i("src", "setPlayURL "+src.getPlayURL());
            if(src.getOrderProduct()!=null){
                Log.i("src", "getOrderProduct "+src.getOrderProduct());
                List<SubsProduct> aidlSubsProducts = src.getOrderProduct();
                Log.i("src", aidlSubsProducts.toString());
                for(SubsProduct temp:aidlSubsProducts){
                    com.lanvezo.ott.util.bean.SubsProduct subsProduct = new com.lanvezo.ott.util.bean.SubsProduct();
                    Log.i("src", "new SubsProduct()");
                    subsProduct.setName(temp.getName());
                    Log.i("src", "setName "+temp.getName());
                    subsProduct.setCode(temp.getCode());
                    Log.i("src", "setCode "+temp.getCode());
                    subsProduct.setPrice(temp.getPrice());
                    Log.i("src", "setPrice "+temp.getPrice());
                    subsProduct.setType(temp.getType());
                    Log.i("src", "setType "+temp.getType());
                    subsProduct.setBizType(temp.getBizType());
                    Log.i("src", "setBizType "+temp.getBizType());
                    subsProduct.setServiceCodes(temp.getServiceCodes());
                    Log.i("src", "setServiceCodes "+temp.getServiceCodes());
                    subsProduct.setDescription(temp.getDescription());
                    Log.i("src", "setDescription "+temp.getDescription());
                    subsProduct.setUrl(temp.getUrl());
                    Log.i("src", "setUrl "+temp.getUrl());
                    subsProduct.setIcon(temp.getIcon());
                    Log.i("src", "setIcon "+temp.getIcon());
                    subsProduct.setStartTime(temp.getStartTime());
                    Log.i("src", "setStartTime "+temp.getStartTime());
                    subsProduct.setEndTime(temp.getEndTime());
                    Log.i("src", "setEndTime "+temp.getEndTime());
                    subsProduct.setOrderType(temp.getOrderType());
                    Log.i("src", "setOrderType "+temp.getOrderType());
                    subsProduct.setOrderCycle(temp.getOrderCycle());
                    Log.i("src", "setOrderCycle "+temp.getOrderCycle());
                    subsProduct.setImageUrl(temp.getImageUrl());
                    Log.i("src", "setImageUrl "+temp.getImageUrl());
                    subsProduct.setImageUrl2(temp.getImageUrl2());
                    Log.i("src", "setImageUrl2 "+temp.getImageUrl2());
                    // Appends to the destination list, so it must be non-null and repeated calls
                    // accumulate entries.
                    desc.getOrderProduct().add(subsProduct);
                    Log.i("src", "add "+subsProduct);
                }
            }
            if(src.getUserOrders()!=null){
                Log.i("src", "getUserOrders "+src.getUserOrders());
                List<UserOrder> aidlUserOrders = src.getUserOrders();
                Log.i("src", aidlUserOrders.toString());
                for(UserOrder temp:aidlUserOrders){
                    com.lanvezo.ott.util.bean.UserOrder userOrder = new com.lanvezo.ott.util.bean.UserOrder();
                    userOrder.setOrderType(temp.getOrderType());//订购类型
                    userOrder.setBizType(temp.getBizType());//业务类型
                    userOrder.setProductName(temp.getProductName());//产品名称
                    userOrder.setProductCode(temp.getProductCode());//产品编码
                    userOrder.setContentName(temp.getContentName());//内容名称
                    userOrder.setContentCode(temp.getContentCode());//内容编码
                    userOrder.setPrice(temp.getPrice());
                    userOrder.setOrderTime(temp.getOrderTime());
                    userOrder.setOrderExtend(temp.getOrderExtend());
                    userOrder.setValidTime(temp.getValidTime());//失效时间
                    userOrder.setExpireTime(temp.getExpireTime());//过期时间
                    userOrder.setCategoryCode(temp.getCategoryCode());//所属栏目编码
                    // Same append rule as the order products: the destination list must exist and
                    // is not cleared first.
                    desc.getUserOrders().add(userOrder);
                    
                }
            }
        }
    }
}
