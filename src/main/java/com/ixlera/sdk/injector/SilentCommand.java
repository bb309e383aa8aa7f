/*
 * Holds a class name, a method name and a list of positioned parameter values, mapped from JSON
 * fields through Gson names. Callers validate it and then read the parameters in position order.
 */
package com.ixlera.sdk.injector;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SilentCommand implements Validable{

    @com.google.gson.annotations.SerializedName("class_name")
    private String className;

    @com.google.gson.annotations.SerializedName("method_name")
    private String methodName;

    @com.google.gson.annotations.SerializedName("method_parameters")
    private List<PositionedValue> methodParameters;

    public SilentCommand() {
        // Starting with an empty list means a command with no parameters sorts and validates
        // without hitting null.
        this.methodParameters = new ArrayList<>();
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns list of parameters sorted by index
     **/
    public List<PositionedValue> getMethodParameterList() {
        // Sorts the stored list in place, so the field itself is reordered and returned, not a
        // copy; positions 2, 0, 1 come back as 0, 1, 2.
        Collections.sort(this.methodParameters, new Comparator<PositionedValue>() {
            @Override
            public int compare(PositionedValue positionedValue, PositionedValue t1) {
                return Integer.compare(positionedValue.getPosition(), t1.getPosition());
            }
        });
        return this.methodParameters;
    }

    @Override
    public void validate() throws ValidationException {
        // Stops at the first failure: class name, then method name, then each parameter in stored
        // order.
        if (className == null || className.isEmpty())
            throw ValidationException.createEmptyFieldException("class name");
        if (methodName == null || methodName.isEmpty())
            throw ValidationException.createEmptyFieldException("method name");
        for (PositionedValue positionedValue : methodParameters) {
            positionedValue.validate();
        }
    }
}
