/*
 * Checks a bean's property values against the @Validate annotations on its fields and throws a
 * ValidationException at the first rule broken. validateOM gathers the fields of the class and its
 * direct superclass and reads each value through the matching bean getter. It recurses into the
 * elements of collection fields and into fields whose type isReference accepts. It then applies
 * the dependency, mandatory, length and type checks, in that order. getInstance returns one shared
 * instance, which keeps no state between calls.
 */
package ma.co.omnidata.framwork.services.validation.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;

import ma.co.omnidata.framwork.services.validation.exception.ValidationException;

import org.apache.commons.beanutils.BeanUtilsBean;

public class ValidateTools {

	private static ValidateTools instance;

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static ValidateTools getInstance() {
		if(instance == null){
			instance = new ValidateTools();
		}
		return instance;
	}

	public void validateOM(Object object) throws ValidationException, Exception {
		// The class's own declared fields come first, then those of its direct superclass; fields
		// of higher ancestors are never visited.
		Field[] fields = getAllField(object.getClass());
		for (Field field : fields) {
			Object value = null;
			String name = field.getName();
			try {
			// The value is read through the getter named after the field. A field without one
			// raises NoSuchMethodException and is skipped with no checks at all, while any other
			// failure becomes a generic Exception naming the field.
			value = BeanUtilsBean.getInstance().getPropertyUtils().getProperty(object, name ) ;
			} catch(NoSuchMethodException e ) {
				continue;
			}
			catch (Exception e) {
				throw new Exception ("Probleme technique lors de la validation du champ : "+ name);
			}
			// Both tests use the field's declared type, so a field typed Object that holds a list
			// or a bean is not descended into.
			if(isCollection(field.getType())){
				// Elements of a present collection are validated before this field's own
				// annotations.
				Collection listRefObjet = (Collection) value  ;
				if(listRefObjet != null) for (Object refObjet : listRefObjet) {
					validateOM(refObjet);
				}
			}
			// A null collection or reference still has its annotations checked below.
			if(isReference(field.getType())){
				if(value != null ) validateOM(value);
			}

			for (Annotation annotation : field.getDeclaredAnnotations()) {
				if(annotation instanceof Validate){
					Validate validate = (Validate) annotation;
					boolean isObligatoire = validate.obligatoire() ;
					String libelle = validate.libelle();
					int lenght = validate.lenght();
					Validate.Type type = validate.type() ;
					Validate.LenghtPattern lenghtPattern = validate.lenghtPattern() ;
					String attributsDependance = validate.attributsDependance();
					String valeursAttributsDependance = validate.valeursAttributsDependance();
					// When libelle is the text "null", the messages use the field name instead.
					if ("null".equals(libelle)) libelle = name;
					// Dependencies make an optional field required. attributsDependance lists
					// property names separated by "|", and valeursAttributsDependance gives one
					// group per name in the same position, with alternatives separated by ";".
					// With "type|pays" and "A;B|MA", the field is required when type is A or B, or
					// when pays is MA.
					if(!"null".equals(attributsDependance)) {
						StringTokenizer champsDeptTokens = new StringTokenizer(attributsDependance, IConstantes.SEPARATEUR_HORIZONTAL);
						StringTokenizer valsDep = new StringTokenizer(valeursAttributsDependance, IConstantes.SEPARATEUR_HORIZONTAL );
						// Unequal group counts are reported as a specification error before any
						// dependency property is read.
						if(champsDeptTokens.countTokens() != valsDep.countTokens()) {
							throw new ValidationException("Erreur de spécification des attributs de dépendances du champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName()  , new Object [] { value, lenght,isObligatoire});
						}
						while(champsDeptTokens.hasMoreElements()) {
							// A dependency name that has no getter lets NoSuchMethodException
							// escape validateOM rather than being skipped.
							Object valueChampDept =BeanUtilsBean.getInstance().getPropertyUtils().getProperty(object, champsDeptTokens.nextToken()) ;
							StringTokenizer valeurs =  new StringTokenizer(valsDep.nextToken(), IConstantes.SEPARATEUR_POINT_VIRGULE);
							while(valeurs.hasMoreElements()) {
								String valeur = valeurs.nextToken();
								// The named property is compared through toString(). An unset one
								// matches no value.
								if(valeur != null && valueChampDept != null && valeur.equals(valueChampDept.toString())){
									if(value == null || "null".equals(value)){
										throw new ValidationException("Le champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName() + "' est obligatoire ", new Object [] { value,lenght,isObligatoire });
									}
								}
							}
						}
					}
					// Both null and the literal text "null" count as missing.
					if(isObligatoire && (value == null || "null".equals(value))){
						throw new ValidationException("Le champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName() + "' est obligatoire",new Object [] { value,lenght,isObligatoire });
					}
					// String.valueOf turns null into "null", which the next line maps back to null
					// so the later checks pass over absent values.
					String valueSt=String.valueOf(value);
					if("null".equals(valueSt)) valueSt=null;
					// Length counts the characters of the text. With lenght 2, "123" fails MAX and
					// "1" fails EXACTE and MIN, while "12" passes all three.
					if(valueSt != null && lenght != -1 && !"null".equals(valueSt)){
						if(Validate.LenghtPattern.EXACTE.equals(lenghtPattern)) {
							if(valueSt.length() != lenght) {
								throw new ValidationException("La longueur du champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName() + "' doit être égale à " + lenght  , new Object [] { value, lenght,isObligatoire });
							}
						} else
							if(Validate.LenghtPattern.MAX.equals(lenghtPattern)) {
								if(valueSt.length() > lenght) {
									throw new ValidationException("La longueur du champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName() + "' doit être inférieure ou égale à " + lenght  , new Object [] { value, lenght,isObligatoire });
								}
							}else
								if(Validate.LenghtPattern.MIN.equals(lenghtPattern)) {
									if(valueSt.length() < lenght) {
										throw new ValidationException("La longueur du champ '" + libelle + "' de l'objet '" + object.getClass().getSimpleName() + "' doit être supérieure ou égale à " + lenght  , new Object [] { value, lenght,isObligatoire });
									}
								}
					}
					// The type checks only try to parse the text. For INT, "12a", " 5" and
					// "3000000000" (beyond int range) fail, while "-5" passes.
					if(Validate.Type.INT.equals(type)  && valueSt != null){
						try {
							Integer.valueOf(valueSt);
						} catch (Exception e) {
							throw new ValidationException ("Le champ '"+libelle+ "' de l'objet '" + object.getClass().getSimpleName() + "' est de type int", new Object [] { value,lenght,isObligatoire });
						}
					}
					// LONG takes anything Long.valueOf parses, so "3000000000" passes here.
					if(Validate.Type.LONG.equals(type)  && valueSt != null) {
						try {
							Long.valueOf(valueSt);
						} catch (Exception e) {
							throw new ValidationException ("Le champ '"+libelle+ "' de l'objet " + object.getClass().getSimpleName() + "' est de type long", new Object [] { value,lenght,isObligatoire });
						}
					}
					// Double.valueOf also accepts forms such as "1e3" and "NaN".
					if(Validate.Type.DOUBLE.equals(type) && valueSt != null && !"null".equals(valueSt)) {
						try {
							Double.valueOf(valueSt);
						} catch (Exception e) {
							throw new ValidationException ("Le champ '"+libelle+ "' de l'objet " + object.getClass().getSimpleName() + "' est de type double", new Object [] { value,lenght,isObligatoire });
						}
					}
					if(Validate.Type.DATE.equals(type) && valueSt != null) {
						String pattern = validate.pattern();
						// A pattern that SimpleDateFormat rejects throws IllegalArgumentException
						// here, outside the try, so it surfaces as that exception instead of a
						// ValidationException.
						DateFormat dateFormat = new SimpleDateFormat(pattern);
						try {

							// Only the leading part of the text has to match. With "dd/MM/yyyy
							// HH:mm:ss", "01/01/2009 11:11:11" passes.
							dateFormat.parse(valueSt);
						} catch (Exception e) {
							throw new ValidationException ("Le champ '"+libelle+ "' de l'objet '" + object.getClass().getSimpleName() + "' est de type Date avec le pattern : " + pattern, new Object [] { value,lenght,pattern,isObligatoire });
						}
					}
					if(Validate.Type.ENUM.equals(type) && valueSt != null) {
						// Passes only when the field's declared type is an enum.
						if(!field.getType().isEnum()) {
							throw new ValidationException ("Le champ '"+libelle+ "' de l'objet " + object.getClass().getSimpleName() + "' est de type enum",new Object [] { value,lenght,isObligatoire });
						}
					}
				}
			}



		}

	}



	/**
	 * Est une collection
	 */
	private boolean isCollection(Class type ){
		// Names are compared as strings, so a field typed exactly Collection is accepted here.
		if ( type.toString().equalsIgnoreCase( Collection.class.toString() ) ) return true;
		// For a concrete class, only the interfaces it declares directly are compared; interfaces
		// inherited from superclasses or superinterfaces are not followed.
		if ( type.isInterface() == false ) {
			Class [] interfaces = type.getInterfaces() ;
			int intLength = interfaces.length ;

			for(int i = 0 ; i < intLength; i++ ) {
				if ( interfaces[i].toString().equalsIgnoreCase( Collection.class.toString() ) ) return true ;
				if ( interfaces[i].toString().equalsIgnoreCase( List.class.toString() ) ) return true ;
				if ( interfaces[i].toString().equalsIgnoreCase( Set.class.toString() ) ) return true ;
				if ( interfaces[i].toString().equalsIgnoreCase( SortedSet.class.toString() ) ) return true ;
			}//for
			return false ;
		}
		else{
			// For an interface type, only List and Set match, so a field typed SortedSet returns
			// false.
			if ( type.toString().equalsIgnoreCase( List.class.toString() ) ) return true ;
			if ( type.toString().equalsIgnoreCase( Set.class.toString() ) ) return true ;
		}
		return false ;
	}
	private boolean isReference(Class clazz) {
		// Only non-primitive classes that have a package are accepted. The package name must not
		// start with "java" (which also excludes javax), and the class name must have no "$" after
		// its first character, which excludes nested and inner classes. String and List give
		// false, while Voiture gives true.
		if(clazz.isPrimitive()) return false;
		Package pakage = clazz.getPackage();
		if(pakage == null || pakage.getName().startsWith("java")) return false;

		if(clazz.getName().indexOf("$") > 0) return false;
		return true;
	}

	private Field[] getAllField(Class clazz) {
		List listAllField = new ArrayList();
		Field[] declaredFields = clazz.getDeclaredFields();
		// The superclass's static and private fields are included along with its others.
		Field[] declaredSuperClassFields = clazz.getSuperclass()
		.getDeclaredFields();

		for (Field field : declaredFields) {
			listAllField.add(field);
		}
		for (Field field : declaredSuperClassFields) {
			listAllField.add(field);
		}
		// The raw List only yields an Object[], so each element is cast into a Field[] one by one.
		Object[] objects = listAllField.toArray();
		Field[] fields = new Field[objects.length];
		for (int i = 0; i < objects.length; i++) {
			fields[i] = (Field) objects[i];
		}
		return fields;
	}

}
