// Stand-in for xUtils' WhereBuilder: one "column op ?" condition, its value kept as a parameter.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {

    private final String clause;
    private final String[] args;

    private WhereBuilder(String clause, String[] args) {
        this.clause = clause;
        this.args = args;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        // A null value gives the text "null" here, unlike xUtils, which writes IS NULL.
        return new WhereBuilder("\"" + columnName + "\" " + op + " ?", new String[]{String.valueOf(value)});
    }

    public String getWhereClause() {
        return clause;
    }

    public String[] getWhereArgs() {
        return args;
    }
}
