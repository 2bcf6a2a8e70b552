package com.telvodor.erp3.api.dto;

import java.io.Serializable;

public class TagsPrintDataDetail implements Serializable {


}
