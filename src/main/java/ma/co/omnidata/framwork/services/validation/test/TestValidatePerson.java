/*
 * Runs validateOM on a Person that has string, integer and date set and long1 left null. The
 * Person holds one Voiture with nom and nbrCheveau set but no date.
 */
package ma.co.omnidata.framwork.services.validation.test;

import java.util.ArrayList;
import java.util.List;

import ma.co.omnidata.framwork.services.validation.exception.ValidationException;
import ma.co.omnidata.framwork.services.validation.util.ValidateTools;

public class TestValidatePerson {

	public static void main(String[] args) {
		ValidateTools validateTools = ValidateTools.getInstance() ;
		Person person = new Person();
		person.setString("string");
		person.setInteger("1");
		person.setDate("01/01/2009 11:11:11");


		Voiture voiture = new Voiture();
		voiture.setNom("renault");
		voiture.setNbrCheveau("11");

		List list = new ArrayList();
		list.add(voiture);
		person.setListVoiture(list);
		try {
			validateTools.validateOM(person);
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
