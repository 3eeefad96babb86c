/*
 * Represents one node in a tree of loan filter options, with a code, name, sequence, parent id,
 * visibility, a scope choosing single or multiple choice, and child options of the same type. The
 * public codes name option groups; the private ones are the scope and code values the checks
 * compare against.
 */
package com.qualalix.hzj.model;

import java.util.List;

public class LoanOption extends BaseModel {
    public static final String LOAN_MORE = "loan_more";
    public static final String LOAN_TERM = "loan_term";
    public static final String LOAN_QUOTA = "loan_quota";
    public static final String LOAN_CLASSIFY = "loan_classify";
    public static final String LOAN_CLASSIFY_CREDIT = "loan_classify_credit";
    public static final String LOAN_SEQ = "loan_seq";
    private static final String MULTI_CHOICE = "MULTIPLE_CHOICE";
    private static final String SINGLE_CHOICE = "SINGLE_CHOICE";
    private static final String UNLIMITED = "unlimited";
    private String id;
    private String code;
    private String name;
    private int seq;
    private String parent_id;
    private boolean show;
    private String scope;
    private List<LoanOption> children;

    /**
     * True only for the exact scope MULTIPLE_CHOICE; a null, SINGLE_CHOICE or any other scope
     * counts as single choice.
     */
    public boolean isMultiChoice() {
        return MULTI_CHOICE.equals(scope);
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public String getParent_id() {
        return parent_id;
    }

    public boolean isShow() {
        return show;
    }

    public String getScope() {
        return scope;
    }

    public List<LoanOption> getChildren() {
        return children;
    }

    /**
     * Matches the code, not the scope, and returns false for a null code.
     */
    public boolean isUnlimited() {
        return UNLIMITED.equals(this.code);
    }
}
