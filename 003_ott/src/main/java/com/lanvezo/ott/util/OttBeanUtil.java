/*
 * Copies data from the AIDL transfer types into the matching bean types of the util.bean package.
 * Most copies go through copyBean, which matches fields by name and moves each value by
 * reflection, calling the source getter and then the destination setter. Each typed copyX method
 * first copies the plain fields with its list fields excluded. It then fills the destination's
 * list with copyList, which creates one new bean per source element. Video clips in ItemDetail are
 * finished by hand so that numeric flags become booleans, and ResultParam is copied entirely by
 * hand. The lists these methods add to come from the destination's getters and must already exist.
 */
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
 * 用于复制AIDL接口传递的类信息.
 */
public class OttBeanUtil {

    /**
     * A field named x is read through getX, or isX for boolean fields, and written through setX.
     */
    private final static String GET_HEAD = "get";
    private final static String SET_HEAD = "set";
    private final static String IS_HEAD = "is";

    /**
     * 拷贝Category数据.
     * 
     * @param src
     * @param desc
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public static void copyCategory(Category src, com.lanvezo.ott.util.bean.Category desc)
            throws IllegalAccessException, InstantiationException {
        // A null source leaves desc untouched.
        if (src == null) return;
        // childList and itemList are kept out of the field copy, so the source list objects are
        // not set onto desc. Only childList is filled afterwards. Each child becomes a new bean
        // Category copied by copyBean with no exclusions, one level deep rather than through a
        // recursive copyCategory. itemList stays as desc already holds it.
        OttBeanUtil.copyBean(src, desc, new String[] {
                "childList", "itemList" });
        OttBeanUtil.copyList(src.getChildList(), desc.getChildList(),
                com.lanvezo.ott.util.bean.Category.class, null);
    }

    /**
     * 拷贝ItemResult数据.
     * 
     * @param src
     * @param desc
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public static void copyItemResult(ItemResult src, com.lanvezo.ott.util.bean.ItemResult desc)
            throws IllegalAccessException, InstantiationException {
        if (src == null) return;
        // items is excluded so the source list is not set onto desc. Each of its elements then
        // becomes a new Item bean.
        OttBeanUtil.copyBean(src, desc, new String[] {
                "items" });
        OttBeanUtil.copyList(src.getItems(), desc.getItems(), Item.class,
                null);
    }
    
    /**
     * 拷贝ItemDetail数据.
     * 
     * @param src
     * @param desc
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @SuppressWarnings("unchecked")
    public static void copyItemDetail(ItemDetail src, com.lanvezo.ott.util.bean.ItemDetail desc)
            throws IllegalAccessException, InstantiationException {
        if (src == null) return;
        // videoClipList is excluded so the source list is not set onto desc; its elements are
        // converted one by one below.
        OttBeanUtil.copyBean(src, desc, new String[] {
            "videoClipList" });
        
        List<VideoClip> srcList = src.getVideoClipList();
        List<com.lanvezo.ott.util.bean.VideoClip> descList = desc.getVideoClipList();
        // A null source list leaves descList as it is. When there are clips, descList must be
        // non-null, since each new clip is added to it.
        if(src.getVideoClipList() == null) return;
        for(VideoClip s: srcList){
            com.lanvezo.ott.util.bean.VideoClip d = com.lanvezo.ott.util.bean.VideoClip.class.newInstance();
            // The clip is added before its fields are filled. Since the list holds the same
            // object, the later setters still show up in it.
            descList.add(d);
            // The five flags are kept out of the reflective copy and set explicitly below: a
            // source value of 1 becomes true and any other value becomes false, so 0 or 2 both
            // give false.
            OttBeanUtil.copyBean(s, d,new String[] {"IsDRM", "CanDownload", "CanOnlinePlay", "Captioning", "Is3dvideo" });
            d.setIsDRM(s.getIsDRM() == 1);
            d.setCanDownload(s.getCanDownload() == 1);
            d.setCanOnlinePlay(s.getCanOnlinePlay() == 1);
            d.setCaptioning(s.getCaptioning() == 1);
            d.setIs3dvideo(s.getIs3dvideo() == 1);
        }
    }

    /**
     * 拷贝Position数据.
     * 
     * @param src
     * @param desc
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public static void copyPosition(Position src, com.lanvezo.ott.util.bean.Position desc)
            throws IllegalAccessException, InstantiationException {
        if (src == null) return;
        // Works the same way as copyItemResult: itemList is excluded and each of its elements
        // becomes a new PositionItem.
        OttBeanUtil.copyBean(src, desc, new String[] {
                "itemList" });
        OttBeanUtil.copyList(src.getItemList(), desc.getItemList(),
                PositionItem.class, null);
    }

    /**
     * 拷贝List数据.
     * 
     * @param srcList
     * @param descList
     * @param descClass
     * @param excepitons
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @SuppressWarnings({"rawtypes", "unchecked" })
    public static void copyList(List srcList, List descList, Class descClass, String[] excepitons)
            throws IllegalAccessException, InstantiationException {
        // A null srcList adds nothing. Otherwise descClass needs an accessible no-argument
        // constructor for newInstance, and descList must be non-null and mutable, since each new
        // bean is added to it before copyBean fills it. The same exclusion array applies to every
        // element.
        if (srcList == null) return;
        for (Object src : srcList) {
            Object desc = descClass.newInstance();
            descList.add(desc);
            OttBeanUtil.copyBean(src, desc, excepitons);
        }
    }
    

    /**
     * 拷贝bean数据.
     * 
     * @param src
     * @param desc
     * @param excepitons
     */
    public static void copyBean(Object src, Object desc, String[] excepitons) {
        // A null source does nothing. desc must not be null, because attributeCopy calls
        // desc.getClass().
        if (src == null) return;
        attributeCopy(src, desc, excepitons);
    }

    /**
     * 拷贝 bean数据.
     * 
     * @param src
     * @param desc
     * @param excepitons
     */
    private static void attributeCopy(Object src, Object desc, String[] excepitons) {
        final Class descClass = desc.getClass();
        final Class srcClass = src.getClass();
        // getDeclaredFields returns only the fields declared in the class itself, so inherited
        // fields are not copied. The accessors are also found with getDeclaredMethod, so they must
        // be declared in that same class.
        final Field[] descFields = descClass.getDeclaredFields();
        final Field[] srcFields = srcClass.getDeclaredFields();
        // set holds the source field names minus the exclusions. A destination field is copied
        // only when the source has a field with the same name, whatever that field's type.
        final Set<String> set = new HashSet<String>();
        for (Field f : srcFields) {
            set.add(f.getName());
        }
        // Exclusions are matched against field names exactly, including case, and names the source
        // lacks are ignored.
        if (excepitons != null) {
            for (String s : excepitons) {
                set.remove(s);
            }
        }
        for (Field field : descFields) {
            if (set.contains(field.getName())) {
                final String name = OttBeanUtil.firstUpperCase(field.getName());
                Object value = null;
                // The getter is chosen by the destination field's type, and the setter must take
                // exactly that type.
                final String type = field.getType().getName();
                try {
                    Method getMethod = getMethod(srcClass, type, name);
                    value = getMethod.invoke(src);
                    // A null value is skipped, so the destination field keeps whatever it held
                    // before.
                    if (value == null) {
                        continue;
                    }
                    Method setMethod = descClass.getDeclaredMethod(SET_HEAD + name, field.getType());
                    setMethod.invoke(desc, value);
                } catch (Exception e) {
                    OttLog.w("auto set value fail." + "name=" + field.getName() + "  type="
                            + field.getType() + "  value=" + value + "  object="
                            + (value == null ? null : value.getClass()), e);
                    continue;
                }
            }
        }
    }

    /**
     * 获取Method反射方法.
     * 
     * @param objClass
     * @param type
     * @param name
     * @return Method
     * @throws NoSuchMethodException
     */
    private static Method getMethod(Class objClass, String type, String name)
            throws NoSuchMethodException {
        Method getMethod = null;
        // For boolean or Boolean fields, isX is tried first and getX is used if isX is absent.
        // Every other type uses getX only, and a missing getter throws NoSuchMethodException back
        // to attributeCopy.
        if (type.equals("java.lang.Boolean") || type.equals("boolean")) {
            try {
                getMethod = objClass.getDeclaredMethod(IS_HEAD + name);
            } catch (NoSuchMethodException e) {
                getMethod = objClass.getDeclaredMethod(GET_HEAD + name);
            }
        } else {
            getMethod = objClass.getDeclaredMethod(GET_HEAD + name);
        }
        return getMethod;
    }

    /**
     * 首字母转为大写.
     * 
     * @param arg
     * @return String
     */
    private static String firstUpperCase(String arg) {
        // For example, "returnCode" becomes "ReturnCode", which gives getReturnCode and
        // setReturnCode.
        return "" + Character.toUpperCase(arg.charAt(0)) + arg.substring(1);
    }

    /**
     * Copies ResultParam by hand. The three scalar fields are set directly, so null values
     * overwrite desc, unlike copyBean, which skips them. Each SubsProduct and UserOrder becomes a
     * new bean appended to desc's lists, and those lists must be non-null when the source lists
     * have elements. A null src does nothing after the first log line; for a non-null src, desc
     * must not be null.
     */
    public static void copyResultParam(ResultParam src, com.lanvezo.ott.util.bean.ResultParam desc) throws IllegalAccessException, InstantiationException{
        
        Log.i("src+desc",src+" "+desc);
        if(src!=null){
            
            Log.i("src", src.toString());
            desc.setReturnCode(src.getReturnCode());
            Log.i("src", "setReturnCode "+src.getReturnCode());
            desc.setReturnDec(src.getReturnDec());
            Log.i("src", "setReturnDec "+src.getReturnDec());
            desc.setPlayURL(src.getPlayURL());
            
            Log.i("src", "setPlayURL "+src.getPlayURL());
            // A null product list is skipped, and an empty one adds nothing.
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
                    desc.getOrderProduct().add(subsProduct);
                    Log.i("src", "add "+subsProduct);
                }
            }
            // User orders are copied field by field in the same way as the products above, but
            // without logging.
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
                    desc.getUserOrders().add(userOrder);
                    
                }
            }
        }
    }
}
