// Stand-in for the app-level mapper the data-binding compiler generates: merges the app module's mapper
// (com.hc.isee.DataBinderMapperImpl) and, through it, the library modules' mappers. The app mapper is
// loaded by name so this runtime builds apart from the app's binding classes.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.hc.isee.DataBinderMapperImpl").newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
