package com.norvetro.wfb.data.bankListModel;

/**
 * The message part of a bank list reply's data. Nothing reads its contents; Gson skips the fields a
 * reply carries there.
 */
public class BankListMessage {
}
