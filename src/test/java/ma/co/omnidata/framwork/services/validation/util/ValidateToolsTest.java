/*
 * Tests ValidateTools.validateOM on small beans that each break one rule. The helper echoue runs
 * validation and checks the exact ValidationException message, so the wording of each message is
 * itself under test. The nested classes cover rules that Person and Voiture leave out: exact and
 * minimum lengths, doubles, enums, dependencies, nested beans, subclasses and a getter that
 * throws. Every test uses the instance from getInstance and builds fresh beans.
 */
package ma.co.omnidata.framwork.services.validation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.co.omnidata.framwork.services.validation.exception.ValidationException;
import ma.co.omnidata.framwork.services.validation.test.Person;
import ma.co.omnidata.framwork.services.validation.test.TestValidatePerson;
import ma.co.omnidata.framwork.services.validation.test.Voiture;

import org.junit.Test;

public class ValidateToolsTest {

	/**
	 * sansGetter is required and left null, yet beanValidePasse expects this bean to pass, so a
	 * field with no getter is not checked.
	 */
	public static class Regles {
		@Validate(lenght = 3, lenghtPattern = Validate.LenghtPattern.EXACTE)
		private String exacte;
		@Validate(lenght = 2, lenghtPattern = Validate.LenghtPattern.MIN)
		private String min;
		@Validate(type = Validate.Type.DOUBLE)
		private String reel;
		@Validate(type = Validate.Type.ENUM)
		private DayOfWeek genre;
		@Validate(type = Validate.Type.ENUM)
		private String texte;
		@Validate(type = Validate.Type.DATE)
		private String jour;
		@Validate(obligatoire = true)
		private String sansGetter;
		/**
		 * "C" is not among A;B, so motif is not required by default.
		 */
		private String etat = "C";
		@Validate(attributsDependance = "etat", valeursAttributsDependance = "A;B")
		private String motif;
		public String getExacte() { return exacte; }
		public String getMin() { return min; }
		public String getReel() { return reel; }
		public DayOfWeek getGenre() { return genre; }
		public String getTexte() { return texte; }
		public String getJour() { return jour; }
		public String getEtat() { return etat; }
		public String getMotif() { return motif; }
	}

	/**
	 * Two names joined by | are matched against a single value, and dependance expects a
	 * specification error instead of a pass.
	 */
	public static class DependanceMalSpecifiee {
		@Validate(attributsDependance = "etat|motif", valeursAttributsDependance = "A")
		private String etat = "A";
		public String getEtat() { return etat; }
	}

	/**
	 * Neither field is annotated, yet beansImbriques expects validation to go down into the
	 * Voiture and into each element of the raw Set.
	 */
	public static class Garage {
		private Voiture voiture;
		private Set voitures;
		public Voiture getVoiture() { return voiture; }
		public Set getVoitures() { return voitures; }
	}

	/**
	 * Inherits Voiture's rules, and the error message names the subclass.
	 */
	public static class VoitureFille extends Voiture {
	}

	/**
	 * The getter throws, so validation cannot read the field.
	 */
	public static class Panne {
		private String moteur;
		public String getMoteur() { throw new IllegalStateException("panne"); }
	}

	private static Voiture voiture(String nom, String nbrCheveau, String date) {
		Voiture voiture = new Voiture();
		voiture.setNom(nom);
		voiture.setNbrCheveau(nbrCheveau);
		voiture.setDate(date);
		return voiture;
	}

	private static Person person() {
		Person person = new Person();
		person.setString("string");
		person.setInteger("12");
		person.setDate("01/01/2009 11:11:11");
		List list = new ArrayList();
		list.add(voiture("renault", "11", "01/02/2020"));
		person.setListVoiture(list);
		return person;
	}

	/**
	 * The AssertionError from fail is not a ValidationException, so it escapes the catch: a bean
	 * that passes makes the test fail.
	 */
	private static void echoue(Object bean, String message) throws Exception {
		try {
			ValidateTools.getInstance().validateOM(bean);
			fail("ValidationException attendue : " + message);
		} catch (ValidationException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Redirects System.err while the example main runs and restores it in finally so later output
	 * is not lost. The output must begin with the exception's toString for Voiture's missing date.
	 */
	@Test
	public void exempleAfficheLaDateObligatoireDeVoiture() {
		PrintStream err = System.err;
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		System.setErr(new PrintStream(sortie, true));
		try {
			TestValidatePerson.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		assertTrue(sortie.toString().startsWith(ValidationException.class.getName()
				+ ": Le champ 'date' de l'objet 'Voiture' est obligatoire"));
	}

	@Test
	public void beanValidePasse() throws Exception {
		ValidateTools.getInstance().validateOM(person());
		Regles regles = new Regles();
		regles.genre = DayOfWeek.MONDAY;
		ValidateTools.getInstance().validateOM(regles);
	}

	@Test
	public void obligatoire() throws Exception {
		echoue(voiture(null, "11", "01/02/2020"), "Le champ 'nom' de l'objet 'Voiture' est obligatoire");
		Person person = person();
		// The string "null" counts as missing, just like a null.
		person.setString("null");
		echoue(person, "Le champ 'string' de l'objet 'Person' est obligatoire");
		person = person();
		person.setInteger(null);
		// The message reports 'age', not the name of the field set here.
		echoue(person, "Le champ 'age' de l'objet 'Person' est obligatoire");
	}

	@Test
	public void longueur() throws Exception {
		Person person = person();
		// "123" has 3 characters, one more than the maximum of 2.
		person.setInteger("123");
		echoue(person, "La longueur du champ 'age' de l'objet 'Person' doit être inférieure ou égale à 2");
		Regles regles = new Regles();
		regles.exacte = "ab";
		echoue(regles, "La longueur du champ 'exacte' de l'objet 'Regles' doit être égale à 3");
		regles = new Regles();
		regles.min = "a";
		echoue(regles, "La longueur du champ 'min' de l'objet 'Regles' doit être supérieure ou égale à 2");
		// A long name passes, so Voiture's nom carries no length rule.
		ValidateTools.getInstance().validateOM(voiture("un nom sans limite de longueur", "11", "01/02/2020"));
	}

	@Test
	public void types() throws Exception {
		echoue(voiture("clio", "x", "01/02/2020"), "Le champ 'nbrCheveau' de l'objet 'Voiture' est de type int");
		Person person = person();
		person.setLong1("abc");
		echoue(person, "Le champ 'nom' de l'objet Person' est de type long");
		person = person();
		// A date without the time fails the pattern dd/MM/yyyy HH:mm:ss.
		person.setDate("01/01/2009");
		echoue(person, "Le champ 'Date' de l'objet 'Person' est de type Date avec le pattern : dd/MM/yyyy HH:mm:ss");
		echoue(voiture("clio", "11", "demain"), "Le champ 'date' de l'objet 'Voiture' est de type Date avec le pattern : dd/MM/yyyy");
		Regles regles = new Regles();
		// A comma decimal is rejected as a double.
		regles.reel = "1,5";
		echoue(regles, "Le champ 'reel' de l'objet Regles' est de type double");
		regles = new Regles();
		// A String under ENUM fails, whereas the DayOfWeek field passes in beanValidePasse.
		regles.texte = "A";
		echoue(regles, "Le champ 'texte' de l'objet Regles' est de type enum");
	}

	@Test
	public void dependance() throws Exception {
		Regles regles = new Regles();
		// B is one of A;B, so motif becomes required. The expected message ends with a space.
		regles.etat = "B";
		echoue(regles, "Le champ 'motif' de l'objet 'Regles' est obligatoire ");
		regles.motif = "vendu";
		ValidateTools.getInstance().validateOM(regles);
		// With etat null, motif is no longer required.
		regles.etat = null;
		regles.motif = null;
		ValidateTools.getInstance().validateOM(regles);
		echoue(new DependanceMalSpecifiee(), "Erreur de spécification des attributs de dépendances du champ 'etat' de l'objet 'DependanceMalSpecifiee");
	}

	@Test
	public void beansImbriques() throws Exception {
		Garage garage = new Garage();
		// An empty Garage passes, since null nested beans are skipped.
		ValidateTools.getInstance().validateOM(garage);
		garage.voiture = voiture("clio", "11", null);
		echoue(garage, "Le champ 'date' de l'objet 'Voiture' est obligatoire");
		garage.voiture = null;
		garage.voitures = new HashSet();
		garage.voitures.add(voiture("clio", "x", "01/02/2020"));
		echoue(garage, "Le champ 'nbrCheveau' de l'objet 'Voiture' est de type int");
		echoue(new VoitureFille(), "Le champ 'nom' de l'objet 'VoitureFille' est obligatoire");
	}

	@Test
	public void getterEnErreur() {
		try {
			ValidateTools.getInstance().validateOM(new Panne());
			fail();
		} catch (Exception e) {
			// Checking the exact class rules out ValidationException and any other subclass.
			assertEquals(Exception.class, e.getClass());
			assertEquals("Probleme technique lors de la validation du champ : moteur", e.getMessage());
		}
	}

}
