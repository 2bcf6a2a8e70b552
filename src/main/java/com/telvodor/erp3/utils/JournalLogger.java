package com.telvodor.erp3.utils;

public class JournalLogger extends com.telvodor.erp3.utils.logging.JournalLogger {
}
