/*
 * Wraps the remote message calls reached through cs() as a singleton built when the class loads,
 * copying payloads into the app's BestvMessage beans with OttBeanUtil. Lookups log and swallow any
 * exception, giving an empty list or null; the delete and clear methods catch only
 * RemoteException, so other runtime exceptions reach the caller.
 */
package com.lanvezo.ott.BesTVOttServices.MessageService.impl;

import android.os.RemoteException;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.MessageService.IMessageService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.BestvMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageServiceImpl extends AbsBesTVOttServices implements IMessageService {
	/****************************************************************************
	 * 定义
	 * **************************************************************************
	 */
	
	private static MessageServiceImpl messageServiceImpl=new MessageServiceImpl();
	private static final String TARGET="MessageService";
	
	
	private MessageServiceImpl(){	
	}
	
	
	/**
	 * Returns the instance made at class load; the private constructor keeps it the only one.
	 */
	public static MessageServiceImpl getInstance(){
		return messageServiceImpl;
	}
	
	/**
	 * Returns an empty list, never null, when the remote result is null or anything fails.
	 */
	@Override
	public List<BestvMessage> getMessages() {
		OttLog.serviceIn(TARGET+"getMessages");
		final List<BestvMessage> result=new ArrayList<BestvMessage>();
		try {
			OttResult or=cs().getMessage();
			if(or!=null){
				final List<com.lanvezo.ott.aidl.BestvMessage> cresult=(List<com.lanvezo.ott.aidl.BestvMessage>)or.getObj();
				OttBeanUtil.copyList(cresult, result, BestvMessage.class,null);
			}
			OttLog.serviceOut(TARGET+"getMessages");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	/**
	 * Removes the message with the given id through the remote service; exit is logged only if the
	 * call returns normally.
	 */
	@Override
	public void deleteMessage(int Id) {
		OttLog.serviceIn(TARGET+"deleteMessage");
		
		try {
			cs().deleteMessage(Id);
			OttLog.serviceOut(TARGET+"deleteMessage");
		} catch (RemoteException e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public void clearMessage() {
		OttLog.serviceIn(TARGET+"clearMessage");
		
		try {
			cs().clearMessage();
			OttLog.serviceOut(TARGET+"clearMessage");
		} catch (RemoteException e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public BestvMessage getMessageById(int Id) {
		OttLog.serviceIn(TARGET+"getMessageById ");
		// Stays null when the result, its payload or the copy fails, so null means no message was
		// found or the lookup failed.
		BestvMessage  result=null;
		try { 
			OttResult or = cs().getMessageById(Id);
			if(or!=null){
				com.lanvezo.ott.aidl.BestvMessage cresult=(com.lanvezo.ott.aidl.BestvMessage) or.getObj();
				if(cresult!=null){
					result= new BestvMessage();
					OttBeanUtil.copyBean(cresult, result, null);
				}
			}
			OttLog.serviceOut(TARGET+"getMessageById");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET+"getMessageById", e);
		}
		return result;
	}

	@Override
	public void clearMessageByType(int Type) {
		OttLog.serviceIn(TARGET+"clearMessageByType");
		
		try {
			cs().clearMessageByType(Type);
			OttLog.serviceOut(TARGET+"clearMessageByType");
		} catch (RemoteException e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

}
