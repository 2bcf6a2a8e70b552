package com.telvodor.erp3.utils;

public class CopyUtils extends ObjectConverter {
}
