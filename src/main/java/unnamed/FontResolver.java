package unnamed;

public interface FontResolver {
    FontResult resolve(Object fontFamily, FontWeightValue weight, int style, int synthesis);
}
