/*
 * Declares message access: listing all messages, fetching or deleting one by id, and clearing all
 * or one type.
 */
package com.lanvezo.ott.BesTVOttServices.MessageService;

import com.lanvezo.ott.util.bean.BestvMessage;

import java.util.List;

public interface IMessageService {
	//取得消息
	public java.util.List<BestvMessage> getMessages();
	
	//通过id取得消息
	public BestvMessage getMessageById(int Id);
	
	//删除消息
	public void deleteMessage(int Id);
	
	//清空消息
	public void clearMessage();
	
	//根据消息类型清空消息
	public void clearMessageByType(int type);
}
