/*
 * Carries the per-id error entries of a pick-order creation response. The list stays null until it
 * is set.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class CreatePickOrderResult implements Serializable {
    private List<ErrorMessage> errorList;

    public List<ErrorMessage> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorMessage> errorList) {
        this.errorList = errorList;
    }

    /**
     * This nested type is separate from the top-level ErrorMessage in this package and holds only
     * an id and an error text.
     */
    public static class ErrorMessage implements Serializable {
        private int id;
        private String error;

        public int getId() {
            return id;
        }

        public String getError() {
            return error;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setError(String error) {
            this.error = error;
        }

        /**
         * Returns only the error text, so a list of these prints as its messages, and an entry
         * whose error was never set yields null.
         */
        @Override
        public String toString() {
            return error;
        }
    }
}
