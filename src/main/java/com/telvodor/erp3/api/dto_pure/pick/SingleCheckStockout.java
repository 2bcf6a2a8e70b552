/*
 * Declares no fields, so serializing it carries only the class itself.
 */
package com.telvodor.erp3.api.dto_pure.pick;

import java.io.Serializable;

public class SingleCheckStockout implements Serializable {


}
