package com.dralavia.app.entity;

import java.util.List;

/** A page of call records. */
public class CallRecordData {
    public List<CallRecord> records;
}
