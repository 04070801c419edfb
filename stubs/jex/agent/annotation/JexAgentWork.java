/* Stand-in for the framework annotation jex.agent.annotation.JexAgentWork, which is not in this repository. */
package jex.agent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JexAgentWork {
	String id();

	String name();
}
