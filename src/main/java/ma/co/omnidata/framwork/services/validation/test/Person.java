/*
 * Sample bean whose String fields carry @Validate rules for ValidateTools.validateOM: required
 * text, a required int labelled "age", a long labelled "nom", and a required date in "dd/MM/yyyy
 * HH:mm:ss". The validator reads each field through its getter, and it skips any field that has
 * none.
 */
package ma.co.omnidata.framwork.services.validation.test;

import java.util.List;

import ma.co.omnidata.framwork.services.validation.util.Validate;

public class Person{

	@Validate(type=Validate.Type.STRING,obligatoire=true)
	private String string;


	@Validate(type=Validate.Type.INT,lenght=2,libelle="age",obligatoire=true)
	private String integer;


	@Validate(type=Validate.Type.LONG,lenght=10,libelle="nom")
	private String long1;

	@Validate(pattern="dd/MM/yyyy HH:mm:ss",type=Validate.Type.DATE,obligatoire=true,libelle="Date")
	private String date;


	/**
	 * This list has no annotation, but validateOM visits each element and checks it against that
	 * element's own field annotations.
	 */
	private List listVoiture;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getInteger() {
		return integer;
	}

	public void setInteger(String integer) {
		this.integer = integer;
	}

	public String getLong1() {
		return long1;
	}

	public void setLong1(String long1) {
		this.long1 = long1;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	public List getListVoiture() {
		return listVoiture;
	}

	public void setListVoiture(List listVoiture) {
		this.listVoiture = listVoiture;
	}




}
