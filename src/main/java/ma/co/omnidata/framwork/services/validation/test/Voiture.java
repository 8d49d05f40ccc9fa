/*
 * Bean used as an element of Person's list; validateOM checks it through its own annotations. All
 * three fields are obligatoire, nbrCheveau must parse as an int, and date is parsed with the
 * annotation's pattern() value, since no pattern is given here.
 */
package ma.co.omnidata.framwork.services.validation.test;

import ma.co.omnidata.framwork.services.validation.util.Validate;

public class Voiture {

	@Validate(type = Validate.Type.STRING, obligatoire = true)
	private String nom;

	@Validate(type = Validate.Type.INT, obligatoire = true)
	private String nbrCheveau;
	
	@Validate(type = Validate.Type.DATE, obligatoire = true)
	private String date;

	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public String getNbrCheveau() {
		return nbrCheveau;
	}

	public void setNbrCheveau(String nbrCheveau) {
		this.nbrCheveau = nbrCheveau;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

}
