/*
 * Maps a server response code and message to the text shown to the user. For some codes it also
 * uses the current screen and POS type from SessionState. Rewriting happens only when the code is
 * non-empty or the message is missing. Otherwise the message comes back unchanged.
 */
package com.norvetro.wfb.util.common;

import com.norvetro.wfb.globals.SessionState;

/**
 * 错误码解析
 */
public class ErrorMessages {

    public static String resolveErrorMessage(String code, String msg){
        String msgrt = msg;
        Logger2.infoTag("UenErrorCode", "code = " + code + "msg = " + msg);
        // A null code is treated as empty, so the later code.equals calls always have a non-null
        // receiver.
        if (code == null) code = "";
        // Example: code "" with msg "x" skips the whole block and returns "x", while code "100002"
        // with any msg returns the password-error text.
        if ((code != null && !"".equals(code)) || msg == null || "".equals(msg)){
        	if("交易已受理，请稍后查询交易结果".equals(msg)){
        		msgrt = "交易已受理，请稍后查询交易结果，若未成功请稍后再试";
        	}else if("您申请的身份证号有且最多可以办理两个商户，请联系管理员！".equals(msg)
        			||"商户名称已存在，不能重复申请，请联系管理员".equals(msg)){
        		// These two messages are returned unchanged, whatever the code.
        		return msgrt;
        	}else if(SessionState.currentActivityName.equals("RepayCreditCardActivity")&&"A0".equals(code)){
        		msgrt = "暂不支持芯片卡支付";
        	}else if(SessionState.currentActivityName.equals("PhoneRechargeActivity")&&"329999".equals(code)){
        		msgrt = "暂不支持芯片卡支付";
        	}else if(SessionState.currentActivityName.equals("RepayCreditCardActivity")&&"95".equals(code)&&"核对差错".equals(msg)){
        		msgrt = "还款金额不能低于最低限额";
        	}else if("OG".equals(code)&&"发送第三方success".equals(msg)){
        		msgrt = "暂不支持芯片卡支付";
        	}else if("45".equals(code)&&"发送第三方success".equals(msg)){
        		msgrt = "暂不支持芯片卡支付";
        	}else if("校验和错误".equals(msg)&&SessionState.posType.equals("Spos")){
        		msgrt = "此设备不支持插卡，请尝试刷卡";
        	}else if (code.equals("000001")){
        		msgrt = "网络异常，请退出重新登录";
        	}else if (code.equals("100001")){
        		msgrt = "请求xml报文mac验证错误";
        	}else if (code.equals("200001")){
        		msgrt = "网络异常，请退出重新登录";
        	}else if (code.equals("300001")){
        		msgrt = "请求xml报文mac验证过程出错";
        	}else if (code.equals("000002")){
        		msgrt = "用户登录用户名不存在";
        	}else if (code.equals("100002")){
        		msgrt = "用户密码错误";
        	}else if (code.equals("200002")){
        		msgrt = "验证码错误";
        	}else if (code.equals("000003")){
        		msgrt = "无效终端";
        	}else if (code.equals("100003")){
        		msgrt = "地域超出容许范围";
        	}else if (code.equals("200003")){
        		msgrt = "交易不存在(针对撤销交易)";
        	}else if (code.equals("000004")){
        		msgrt = "请核对卡信息后重新输入";
        	}else if (code.equals("000005") && "系统错误,查询数据库失败".equals(msg)){
				msgrt = "O单没有入库或O单配置失效";
			}else if (code.equals("100004")){
        		msgrt = "过期的卡";
        	}else if (code.equals("200004")){
        		msgrt = "有作弊嫌疑的卡";
        	}else if (code.equals("300004")){
        		msgrt = "受限制的卡，改商户没有开通改功能";
        	}else if (code.equals("400004")){
        		msgrt = "挂失卡";
        	}else if (code.equals("500004")){
        		msgrt = "已销户";
        	}else if (code.equals("080000")){
        		msgrt = "查询原交易流水失败";
        	}else if (code.equals("002000")){
        		msgrt = "修改支付密码失败";
        	}else if (msg == null || msg.equals("")){
        		msgrt = "本次操作失败";
        	}
        }
		return msgrt;
    }

}
