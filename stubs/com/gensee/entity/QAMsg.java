/* Stand-in for the Gensee SDK: a question and answer of a recording's history. */
package com.gensee.entity;

public class QAMsg {
}
