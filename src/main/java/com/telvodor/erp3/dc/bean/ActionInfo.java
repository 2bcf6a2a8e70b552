/*
 * Plain record pairing an edit action's numeric id with its time string.
 */
package com.telvodor.erp3.dc.bean;

public class ActionInfo {
	public int opt_action_id;     //编辑动作id
	public String opt_action_time; //编辑动作时间
}
