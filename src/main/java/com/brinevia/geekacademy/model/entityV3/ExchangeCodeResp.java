/*
 * Response model for exchange codes. ExchangeCodeData holds a CodeLists object and an untyped
 * validData list, and CodeLists splits codes into F, a list of OwnedCode, and G, a list of
 * ExchangedCode. Both entry types share code, exchange_num, exchange_at and uid. exchange_num and
 * exchange_at are strings, so any numeric or date handling happens in the caller. The data field
 * is public and is also reachable through getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class ExchangeCodeResp extends BaseResponse2<ExchangeCodeResp.ExchangeCodeData> {

	public static class ExchangeCodeData {
		CodeLists list;

		public CodeLists getList() {
			return list;
		}

		public void setList(CodeLists list) {
			this.list = list;
		}

		/**
		 * The element type is Object, so the caller must cast or inspect each entry.
		 */
		List<Object> validData;

		public List<Object> getValidData() {
			return validData;
		}

		public void setValidData(List<Object> validData) {
			this.validData = validData;
		}
	}

	public static class CodeLists {
		List<OwnedCode> F;
		List<ExchangedCode> G;

		public List<OwnedCode> getF() {
			return F;
		}

		/**
		 * The parameter is named list but fills F; setG likewise fills G.
		 */
		public void setF(List<OwnedCode> list) {
			this.F = list;
		}

		public List<ExchangedCode> getG() {
			return G;
		}

		public void setG(List<ExchangedCode> list) {
			this.G = list;
		}
	}

	public static class OwnedCode {
		String code;
		String exchange_num;
		String exchange_at;
		/**
		 * status, uid and owner_id are ints, so absent values read as 0.
		 */
		int status;
		int uid;
		int owner_id;

		public int getOwner_id() {
			return owner_id;
		}

		public void setOwner_id(int owner_id) {
			this.owner_id = owner_id;
		}

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getExchange_num() {
			return exchange_num;
		}

		public void setExchange_num(String exchange_num) {
			this.exchange_num = exchange_num;
		}

		public String getExchange_at() {
			return exchange_at;
		}

		public void setExchange_at(String exchange_at) {
			this.exchange_at = exchange_at;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

	public static class ExchangedCode {
		String exchange_num;
		String exchange_unit;
		String exchange_at;
		String code;
		/**
		 * Stored separately from exchange_unit; both strings are kept as given, with no link
		 * between them.
		 */
		String unit;
		int uid;

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getExchange_num() {
			return exchange_num;
		}

		public void setExchange_num(String exchange_num) {
			this.exchange_num = exchange_num;
		}

		public String getExchange_unit() {
			return exchange_unit;
		}

		public void setExchange_unit(String exchange_unit) {
			this.exchange_unit = exchange_unit;
		}

		public String getExchange_at() {
			return exchange_at;
		}

		public void setExchange_at(String exchange_at) {
			this.exchange_at = exchange_at;
		}
	}

	@Override
	public String toString() {
		// Builds the text from data alone, which prints through ExchangeCodeData's default Object
		// toString.
		return "FCodeResp{" +
				"data=" + data +
				'}';
	}

	public ExchangeCodeData data;

	@Override
	public ExchangeCodeData getData() {
		return data;
	}

	@Override
	public void setData(ExchangeCodeData data) {
		this.data = data;
	}
}
